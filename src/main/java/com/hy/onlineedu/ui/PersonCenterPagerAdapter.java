/*
 * Pager adapter whose pages are the views in the activity's pagerViews list. Each page view is its
 * own key, so adding, removing and matching pages all go through that list by position.
 */
package com.hy.onlineedu.ui;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class PersonCenterPagerAdapter extends PagerAdapter {
    PersonCenterPagerAdapter(TabPersonCenterActivity tabPersonCenterActivity) {
        super();
        owner = tabPersonCenterActivity;
    }

    /**
     * Removes the view at the same index it was added from, so pagerViews must not be reordered
     * while pages are live.
     */
    public final void destroyItem(View view, int position, Object object) {
        ((ViewPager)view).removeView((View)owner.pagerViews.get(position));
    }

    public final void finishUpdate(View view) {
    }

    public final int getCount() {
        return owner.pagerViews.size();
    }

    /**
     * The base class reports every item unchanged, so notifyDataSetChanged does not rebuild pages
     * already shown.
     */
    public final int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    public final Object instantiateItem(View view, int position) {
        ((ViewPager)view).addView((View)owner.pagerViews.get(position));
        // The view itself is returned as the page key, which is why isViewFromObject can compare
        // by identity.
        return owner.pagerViews.get(position);
    }

    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public final void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * No adapter state is saved, so restoreState has nothing to read back.
     */
    public final Parcelable saveState() {
        return null;
    }

    public final void startUpdate(View view) {
    }

    final TabPersonCenterActivity owner;
}
