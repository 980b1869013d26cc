/*
 * done is posted only after syncNews returns on this thread; if syncNews throws, done is never
 * posted.
 */
package com.hy.onlineedu.ui;

import com.hy.onlineedu.task.DataSync;

/**
 * 后台从服务器更新资讯列表, 完成后在界面线程运行 done (NewsRefreshRunnable / NewsReloadRunnable).
 */
final class NewsSyncThread extends Thread {
	final TabNewsActivity activity;
	private final Runnable done;

	NewsSyncThread(TabNewsActivity activity, Runnable done) {
		this.activity = activity;
		this.done = done;
	}

	@Override
	public void run() {
		DataSync.syncNews(activity);
		activity.runOnUiThread(done);
	}
}
