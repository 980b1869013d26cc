/*
 * Loads the chapter tapped in the video tab's chapter list. It records the chapter as the tab's
 * current chapter and passes its second field as the chapter id.
 */
package com.hy.onlineedu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.hy.onlineedu.entity.DatedStringRecord;

final class VideoChapterItemClickListener implements AdapterView.OnItemClickListener {
	final VideoTabView videoTab;

	VideoChapterItemClickListener(final VideoTabView videoTabView) {
		this.videoTab = videoTabView;
	}

	public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
		if ((this.videoTab.chapterList != null) && (this.videoTab.chapterList.size() != 0)) {
			// Positions are shifted by one, so position 1 selects chapterList.get(0). With no
			// chapters, the earlier current chapter is loaded again.
			this.videoTab.currentChapter = (DatedStringRecord) this.videoTab.chapterList.get(position - 1);
		}

		if (this.videoTab.currentChapter != null) {
			String chapterId = this.videoTab.currentChapter.getSecond();
			this.videoTab.currentChapter.getThird();
			this.videoTab.loadChapter(chapterId);
		}
	}
}
