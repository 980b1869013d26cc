/*
 * Handles the startup load result. A result of -1 shows the retry dialog; any other value sets
 * startupDone before calling navigateNext, because navigateNext returns early while the flag is
 * false.
 */
package com.hy.onlineedu.ui;

import com.hy.onlineedu.task.StartupListener;

/**
 * 启动数据加载完成: 服务器没有应答 (-1) 时显示重试对话框, 否则继续.
 */
final class SplashStartupListener implements StartupListener {
	final SplashActivity activity;

	SplashStartupListener(SplashActivity activity) {
		this.activity = activity;
	}

	public final void onStartupDone(int result) {
		if (result == -1) {
			activity.showRetryDialog();
		} else {
			activity.startupDone = true;
			activity.navigateNext();
		}
	}
}
