package com.hy.onlineedu.ui;

/**
 * Defers outer.refresher.refresh() to whatever runs this Runnable.
 */
final class RefreshRunnable3 implements Runnable {
	final FreeSubjectView outer;

	RefreshRunnable3(final FreeSubjectView freesubjectview) {
		super();
		this.outer = freesubjectview;
	}

    @Override
    public final void run() {
        outer.refresher.refresh();
    }
}
