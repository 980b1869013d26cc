/*
 * Handles the download button of one section row. On click it looks up the section at the captured
 * position and passes it, with the current chapter's third field, to the video tab's
 * downloadSection.
 */
package com.hy.onlineedu.ui;

import android.view.View;

import com.hy.onlineedu.entity.FlaggedDatedRecord;

final class SectionDownloadClickListener implements View.OnClickListener {
	final SectionListAdapter adapter;
	private final int position;

	SectionDownloadClickListener(SectionListAdapter sectionListAdapter, int position) {
		this.adapter = sectionListAdapter;
		this.position = position;
	}

	public final void onClick(View view) {
		FlaggedDatedRecord section = (FlaggedDatedRecord) this.adapter.sectionList.get(this.position);
		// The chapter is read at click time, not when the listener was created.
		this.adapter.videoTab.downloadSection(this.adapter.videoTab.currentChapter.getThird(), section);
	}
}
