/*
 * Refreshes the free subject list from the server in the background: doWork returns the DataSync
 * status as an Integer, and onDone shows a no-connection toast when it is -1, then always posts
 * FreeSubjectRefreshRunnable to the UI thread.
 */
package com.hy.onlineedu.ui;

import com.hy.onlineedu.task.BackgroundCallback;
import com.hy.onlineedu.task.DataSync;
import com.hy.onlineedu.view.ToastUtils;

/**
 * 后台从服务器更新免费科目, 完成后结束刷新并重新显示列表 (FreeSubjectRefreshRunnable).
 */
final class FreeSubjectSyncCallback implements BackgroundCallback {
	final TabFreeSubjectActivity activity;

	FreeSubjectSyncCallback(TabFreeSubjectActivity activity) {
		this.activity = activity;
	}

	public final Object doWork() {
		return Integer.valueOf(DataSync.syncFreeSubjects(activity));
	}

	public final void onStart() {
	}

	public final void onDone(Object result) {
		if (((Integer) result).intValue() == -1) {
			ToastUtils.showNoConnectionToast(activity);
		}
		activity.runOnUiThread(new FreeSubjectRefreshRunnable(activity));
	}
}
