/*
 * Runs a chapter sync through DataSync for the exercise view's context and then redraws that
 * view's chapter list with showChapters.
 */
package com.hy.onlineedu.ui;

import com.hy.onlineedu.task.BackgroundCallback;
import com.hy.onlineedu.task.DataSync;

/**
 * 后台从服务器取章节, 然后重新显示练习页的章节列表.
 */
final class ExerciseChapterSyncCallback implements BackgroundCallback {
	final ExerciseTabView exerciseView;

	ExerciseChapterSyncCallback(ExerciseTabView exerciseView) {
		this.exerciseView = exerciseView;
	}

	public final Object doWork() {
		return Integer.valueOf(DataSync.syncLectureChapters(exerciseView.context));
	}

	public final void onStart() {
	}

	/**
	 * The sync count boxed by doWork is ignored here; the list is redrawn whatever the sync
	 * returned.
	 */
	public final void onDone(Object result) {
		exerciseView.showChapters();
	}
}
