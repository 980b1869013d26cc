/*
 * Passes each newly selected pager position to the activity's showPage. The callbacks for scroll
 * progress and scroll state are left empty, so only a completed page change has any effect.
 */
package com.hy.onlineedu.ui;

import android.support.v4.view.ViewPager;

/**
 * 选课页翻页 (滑动或上一类/下一类) 后显示该页的标题和按钮.
 */
final class SelectSubjectPageChangeListener implements ViewPager.OnPageChangeListener {
	final TabSelectSubjectActivity activity;

	SelectSubjectPageChangeListener(TabSelectSubjectActivity activity) {
		this.activity = activity;
	}

	public final void onPageScrollStateChanged(int state) {
	}

	public final void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	public final void onPageSelected(int position) {
		activity.showPage(position);
	}
}
