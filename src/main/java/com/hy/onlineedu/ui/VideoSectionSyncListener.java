/*
 * After a chapter's section sync, redraws that chapter's sections from the local store, but only
 * when the result is 0.
 */
package com.hy.onlineedu.ui;

import com.hy.onlineedu.task.SectionSyncListener;

/**
 * 章节的课节同步完成后重新显示课节。
 */
final class VideoSectionSyncListener implements SectionSyncListener {
	final VideoTabView videoTab;
	private final String chapterId;

	VideoSectionSyncListener(VideoTabView videoTab, String chapterId) {
		this.videoTab = videoTab;
		this.chapterId = chapterId;
	}

	@Override
	public final void onResult(int result) {
		if (result == 0) {
			videoTab.showSections(chapterId);
		}
	}
}
