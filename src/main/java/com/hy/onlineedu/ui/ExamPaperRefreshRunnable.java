package com.hy.onlineedu.ui;

/**
 * Defers outer.refresher.refresh() to whatever runs this Runnable.
 */
final class ExamPaperRefreshRunnable implements Runnable {
	final FreeSubjectView outer;

	ExamPaperRefreshRunnable(final FreeSubjectView freesubjectview) {
		super();
		this.outer = freesubjectview;
	}

    @Override
    public final void run() {
        outer.refresher.refresh();
    }
}
