package com.hy.onlineedu.ui;

import android.support.v4.view.ViewPager;

/**
 * Page change listener for the more screen's pager. All three callbacks are empty, so scrolling
 * and page selection cause no updates in the activity.
 */
final class MorePageChangeListener implements ViewPager.OnPageChangeListener {
    final TabMoreActivity activity;

    MorePageChangeListener(TabMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }
}
