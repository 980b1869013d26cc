/*
 * Page change listener that moves the activity's page indicator to the selected page and redraws
 * it; selecting page 3 sets position 3. Scroll callbacks are ignored.
 */
package com.hy.onlineedu.ui;

import android.support.v4.view.ViewPager;

final class NewsPageChangeListener implements ViewPager.OnPageChangeListener {
    final TabNewsActivity activity;

    NewsPageChangeListener(TabNewsActivity activity) {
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
        activity.pageIndicator.setPosition(position);

        activity.pageIndicator.invalidate();
    }
}
