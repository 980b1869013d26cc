/*
 * Runs the same server version query as the guide's callback, but onDone passes the raw result
 * unchanged to TabMainActivity.handleVersionInfo.
 */
package com.hy.onlineedu.ui;

import com.hy.onlineedu.task.BackgroundCallback;
import com.hy.onlineedu.task.DataSync;

/**
 * 主界面启动时在后台查询服务器上的最新版本.
 */
final class MainVersionCallback implements BackgroundCallback {
	final TabMainActivity activity;

	MainVersionCallback(TabMainActivity activity) {
		this.activity = activity;
	}

	public final Object doWork() {
		return DataSync.fetchApkVersionInfo();
	}

	public final void onStart() {
	}

	public final void onDone(Object result) {
		activity.handleVersionInfo(result);
	}
}
