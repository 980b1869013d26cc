package com.hy.onlineedu.ui;

final class RefreshRunnable2 implements Runnable {

	final ExamPage parent;

	RefreshRunnable2(ExamPage examFragment) {
		this.parent = examFragment;
	}

	/**
	 * Delegates to the fragment's refresher, so it can be posted to a Handler.
	 */
	public final void run() {
		this.parent.refresher.refresh();
	}
}
