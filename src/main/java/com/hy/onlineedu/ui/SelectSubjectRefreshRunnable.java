/*
 * Runnable that ends the pull-to-refresh on the subject screen.
 */
package com.hy.onlineedu.ui;

final class SelectSubjectRefreshRunnable implements Runnable {
	SelectSubjectRefreshRunnable(TabSelectSubjectActivity tabSelectSubjectActivity) {
		super();
		owner = tabSelectSubjectActivity;
	}

	public final void run() {
		owner.refreshView.finishRefresh();
		// Set only after finishRefresh returns.
		owner.refreshDone = true;
	}

	final TabSelectSubjectActivity owner;
}
