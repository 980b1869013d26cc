/*
 * ViewPager adapter over a fixed list of page views in which each page object is the View itself.
 * instantiateItem adds the list's view to the pager and returns it, and destroyItem removes that
 * same view.
 */
package com.hy.onlineedu.ui;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class GuidePagerAdapter extends PagerAdapter {

	private List pages;
	final GuideActivity activity;

	public GuidePagerAdapter(GuideActivity activity, final List pages) {
		this.activity = activity;
		this.pages = pages;
	}

	public final void destroyItem(final View view, final int position,
			final Object item) {
		((ViewPager) view).removeView((View) this.pages.get(position));
	}

	public final void finishUpdate(final View view) {
	}

	public final int getCount() {
		// A null list counts as zero pages.
		return this.pages == null ? 0 : this.pages.size();
	}

	public final Object instantiateItem(final View view, final int position) {
		((ViewPager) view).addView((View) this.pages.get(position), 0);
		return this.pages.get(position);
	}

	public final boolean isViewFromObject(final View view, final Object object) {
		// The identity comparison works because instantiateItem returns the very view it added.
		return view == object;
	}

	public final void restoreState(final Parcelable state,
			final ClassLoader loader) {
	}

	/**
	 * No state is saved, so restoreState has nothing to restore.
	 */
	public final Parcelable saveState() {
		return null;
	}

	public final void startUpdate(final View view) {
	}
}
