package com.hy.onlineedu.ui;

final class ExamFragmentRefreshRunnable implements Runnable {

	final ExamPage parent;

	ExamFragmentRefreshRunnable(ExamPage examFragment) {
		this.parent = examFragment;
	}

	/**
	 * Delegates to the fragment's refresher, so it can be posted to a Handler.
	 */
	public final void run() {
		this.parent.refresher.refresh();
	}
}
