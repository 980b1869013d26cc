/*
 * Refreshes the subject-selection page: doWork returns the result of DataSync.syncAll for the
 * activity, and onDone ignores that result and calls the activity's syncSubjects. onStart does
 * nothing.
 */
package com.hy.onlineedu.ui;

import com.hy.onlineedu.task.BackgroundCallback;
import com.hy.onlineedu.task.DataSync;

/**
 * 选课页的刷新: 后台更新课程分类、课程和科目关系, 然后更新科目.
 */
final class SelectSubjectLoadCallback implements BackgroundCallback {
	final TabSelectSubjectActivity activity;

	SelectSubjectLoadCallback(TabSelectSubjectActivity activity) {
		this.activity = activity;
	}

	public final Object doWork() {
		return DataSync.syncAll(activity);
	}

	public final void onStart() {
	}

	public final void onDone(Object result) {
		activity.syncSubjects();
	}
}
