/*
 * Click handler for a section row's download control that takes the record at the captured
 * position from the adapter's items and passes it to MySchoolFragment.startDownload with the
 * owner's user id.
 */
package com.hy.onlineedu.ui;

import android.view.View;

import com.hy.onlineedu.entity.FlaggedDatedRecord;

final class DownloadClickListener implements View.OnClickListener {

	final SectionItemAdapter adapter;

	private final int position;

	DownloadClickListener(SectionItemAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(final View view) {
		final FlaggedDatedRecord section = (FlaggedDatedRecord) this.adapter.items
				.get(this.position);
		MySchoolFragment.startDownload(this.adapter.owner,
				this.adapter.owner.accountInfo.getUserId(), section);
	}
}
