/*
 * Syncs one chapter's exercises through DataSync, passing the locally stored update time for that
 * subject and chapter, and then passes the sync's integer result to the view's startExercise.
 */
package com.hy.onlineedu.ui;

import com.hy.onlineedu.task.BackgroundCallback;
import com.hy.onlineedu.task.DataSync;

/**
 * 后台从服务器更新一章的练习题 (本机已是最新时不变), 然后开始练习.
 */
final class ExerciseLoadCallback implements BackgroundCallback {
	final ExerciseTabView exerciseView;
	private final int chapterId;

	ExerciseLoadCallback(ExerciseTabView exerciseView, int chapterId) {
		this.exerciseView = exerciseView;
		this.chapterId = chapterId;
	}

	public final Object doWork() {
		int subjectId = exerciseView.subjectId;
		// The update time is read from the local store on every run, so it reflects the last
		// stored sync of this exact subject and chapter pair.
		long updateTime = exerciseView.localDataStore.getExerciseChapterUpdateTime(exerciseView.context, subjectId, chapterId);
		return Integer.valueOf(DataSync.syncExercises(exerciseView.context, subjectId, chapterId, updateTime));
	}

	public final void onStart() {
	}

	public final void onDone(Object result) {
		// The cast expects the Integer boxed by doWork; any other result object would fail here.
		exerciseView.startExercise(((Integer) result).intValue());
	}
}
