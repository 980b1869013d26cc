/*
 * Click handler for a section row's import control that takes the record at the captured position
 * from the adapter's items and passes it to MySchoolFragment.startImport with the owner's user id.
 */
package com.hy.onlineedu.ui;

import android.view.View;

import com.hy.onlineedu.entity.FlaggedDatedRecord;

final class ImportClickListener implements View.OnClickListener {

	final SectionItemAdapter adapter;

	private final int position;

	ImportClickListener(SectionItemAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(final View view) {
		final FlaggedDatedRecord section = (FlaggedDatedRecord) this.adapter.items
				.get(this.position);
		MySchoolFragment.startImport(this.adapter.owner,this.adapter.owner.accountInfo.getUserId(), section);
	}
}
