/*
 * Keeps the free subject page indicator in step with the pager by moving it to each newly selected
 * page.
 */
package com.hy.onlineedu.ui;

import android.support.v4.view.ViewPager;

final class FreeSubjectPageChangeListener implements ViewPager.OnPageChangeListener {
	final TabFreeSubjectActivity activity;
	private int currentPage;

	FreeSubjectPageChangeListener(final TabFreeSubjectActivity tabFreeSubjectActivity) {
		this.activity = tabFreeSubjectActivity;
		this.currentPage = 0;
	}

	public final void onPageScrollStateChanged(int state) {
		;
	}

	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		;
	}

	public final void onPageSelected(int position) {
		this.currentPage = position;
		this.activity.pageIndicator.setPosition(position);
		// invalidate requests a redraw, so the indicator is painted at the position just set.
		this.activity.pageIndicator.invalidate();
	}
}
