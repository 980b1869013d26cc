/*
 * Import counterpart of the download button. On click, the section at the captured position and
 * the current chapter's third field, read at click time, go to the video tab's importSection.
 */
package com.hy.onlineedu.ui;

import android.view.View;

import com.hy.onlineedu.entity.FlaggedDatedRecord;

final class SectionImportClickListener implements View.OnClickListener {
	final SectionListAdapter adapter;
	private final int position;

	SectionImportClickListener(SectionListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View view) {
		FlaggedDatedRecord section = (FlaggedDatedRecord)this.adapter.sectionList.get(this.position);
		this.adapter.videoTab.importSection(this.adapter.videoTab.currentChapter.getThird(), section);
	}
}
