/*
 * doWork's raw server result is passed to ApkVersion.newer in onDone, and whatever that returns
 * becomes GuideActivity.updateInfo, which enterApp reads to decide whether to show the update
 * dialog.
 */
package com.hy.onlineedu.ui;

import com.hy.onlineedu.task.BackgroundCallback;
import com.hy.onlineedu.task.DataSync;
import com.hy.onlineedu.util.ApkVersion;

/**
 * 引导页显示时在后台查询服务器上的最新版本.
 */
final class GuideVersionCallback implements BackgroundCallback {
	final GuideActivity activity;

	GuideVersionCallback(GuideActivity activity) {
		this.activity = activity;
	}

	public final Object doWork() {
		return DataSync.fetchApkVersionInfo();
	}

	public final void onStart() {
	}

	public final void onDone(Object result) {
		activity.updateInfo = ApkVersion.newer(activity, result);
	}
}
