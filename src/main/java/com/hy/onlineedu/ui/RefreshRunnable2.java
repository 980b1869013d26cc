package com.hy.onlineedu.ui;

final class RefreshRunnable2 implements Runnable {

	final ExamFragment parent;

	RefreshRunnable2(ExamFragment examFragment) {
		this.parent = examFragment;
	}

	/**
	 * Delegates to the fragment's refresher, so it can be posted to a Handler.
	 */
	public final void run() {
		this.parent.refresher.refresh();
	}
}
