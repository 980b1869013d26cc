/*
 * When run, refreshes the activity's refresh helper, then reloads the free subject data through
 * the activity's static reloadData.
 */
package com.hy.onlineedu.ui;

final class FreeSubjectRefreshRunnable implements Runnable {
	final TabFreeSubjectActivity activity;

	FreeSubjectRefreshRunnable(TabFreeSubjectActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		this.activity.refreshHelper.refresh();
		TabFreeSubjectActivity.reloadData(this.activity);
	}
}
