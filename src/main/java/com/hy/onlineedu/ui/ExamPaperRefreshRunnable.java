/*
 * Posted by ExamPaperSyncCallback to its FreeSubjectView, so the refresh ends only after the
 * papers are redrawn.
 */
package com.hy.onlineedu.ui;

/**
 * Defers examView.refresher.refresh() to whatever runs this Runnable.
 */
final class ExamPaperRefreshRunnable implements Runnable {
	final FreeSubjectView examView;

	ExamPaperRefreshRunnable(final FreeSubjectView examView) {
		super();
		this.examView = examView;
	}

    @Override
    public final void run() {
        examView.refresher.refresh();
    }
}
