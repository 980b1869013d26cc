package com.hy.onlineedu.ui;

import android.support.v4.view.ViewPager;

/**
 * Keeps the page indicator in step with the pager; only page selection is handled.
 */
final class FreeSubjectPageChangeListener implements ViewPager.OnPageChangeListener {
	final TabFreeSubjectActivity activity;
	private int currentPage;

	private FreeSubjectPageChangeListener(final TabFreeSubjectActivity tabFreeSubjectActivity) {
		this.activity = tabFreeSubjectActivity;
		this.currentPage = 0;
	}

	public final void onPageScrollStateChanged(int arg0) {
		;
	}

	public final void onPageScrolled(int arg0, float arg1, int arg2) {
		;
	}

	public final void onPageSelected(int position) {
		this.currentPage = position;
		// Invalidates the indicator so it redraws at the new position.
		this.activity.pageIndicator.setPosition(position);
		this.activity.pageIndicator.invalidate();
	}
	
	/**
	 * Forwards to the private constructor.
	 */
	FreeSubjectPageChangeListener(TabFreeSubjectActivity tabFreeSubjectActivity, byte b) {
		this(tabFreeSubjectActivity);
	}
}
