package com.hy.onlineedu.ui;

final class ExamPageRefreshRunnable implements Runnable {

	final ExamPage parent;

	ExamPageRefreshRunnable(ExamPage parent) {
		this.parent = parent;
	}

	/**
	 * Delegates to the page's refresher, so it can be posted to a Handler.
	 */
	public final void run() {
		this.parent.refresher.refresh();
	}
}
