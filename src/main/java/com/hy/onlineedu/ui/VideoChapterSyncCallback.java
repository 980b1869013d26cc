/*
 * Runs DataSync's chapter sync as the callback's work step. When it completes, the tab rereads its
 * chapters from the local store, whatever the sync returned.
 */
package com.hy.onlineedu.ui;

import com.hy.onlineedu.task.BackgroundCallback;
import com.hy.onlineedu.task.DataSync;

/**
 * 在后台同步课程章节，完成后视频标签页重新读出章节。
 */
final class VideoChapterSyncCallback implements BackgroundCallback {
	final VideoTabView videoTab;

	VideoChapterSyncCallback(VideoTabView videoTab) {
		this.videoTab = videoTab;
	}

	@Override
	public final Object doWork() {
		return DataSync.syncLectureChapters(videoTab.getContext());
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onDone(Object result) {
		VideoTabView.reloadData(videoTab);
	}
}
