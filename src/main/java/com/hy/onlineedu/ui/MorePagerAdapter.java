/*
 * Pager adapter that shows the activity's prepared pageViews list, one view per page.
 * instantiateItem adds the view at a position to the pager and returns that same view as the page
 * key. isViewFromObject matches the key by identity, and destroyItem removes the view again.
 * Saving and restoring state do nothing.
 */
package com.hy.onlineedu.ui;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class MorePagerAdapter extends PagerAdapter {
    final TabMoreActivity activity;

    MorePagerAdapter(TabMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The page count is read from pageViews on every call, so it follows that list's current
        // size.
        return activity.pageViews.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ViewPager pager = (ViewPager) container;
        View v = activity.pageViews.get(position);
        pager.addView(v);

        return activity.pageViews.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Keeping the default reports every page as unchanged on notifyDataSetChanged, so a view
        // replaced at the same position is not rebuilt.
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ViewPager pager = (ViewPager) container;
        View v = activity.pageViews.get(position);
        pager.removeView(v);
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}
