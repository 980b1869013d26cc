package com.hy.onlineedu.adview;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

//广告图片Pager
public final class ImagePagerAdapter extends PagerAdapter {
	/**
	 * Holds the caller's list itself, not a copy; every element must be a View.
	 */
	public List views;

	public ImagePagerAdapter(List paramList) {
		this.views = paramList;
	}

	public final void destroyItem(View paramView, int paramInt, Object paramObject) {
		((ViewPager) paramView).removeView((View) this.views.get(paramInt));
	}

	public final void finishUpdate(View paramView) {
	}

	public final int getCount() {
		return views.size();
	}

	/**
	 * POSITION_NONE makes ViewPager destroy and recreate every page on each notifyDataSetChanged.
	 */
	public final int getItemPosition(Object paramObject) {
		return POSITION_NONE;
	}
	
	public final Object instantiateItem(View paramView, int paramInt) {
		try{
			// A view still attached elsewhere is detached first, because addView throws when the
			// child already has a parent.
			if(((View) this.views.get(paramInt)).getParent()==null){
				((ViewPager)paramView).addView((View) views.get(paramInt), 0);
			}else{
				((ViewGroup)((View) this.views.get(paramInt)).getParent()).removeView((View) views.get(paramInt));
				((ViewPager)paramView).addView((View) views.get(paramInt), 0);
			}
		}catch(Exception e){
			// A failure is only logged; the view is still returned as the page key.
			e.printStackTrace();
		}

		return this.views.get(paramInt);
	}

	/**
	 * Each page's key object is the view itself, so identity comparison is enough.
	 */
	public final boolean isViewFromObject(View paramView, Object paramObject) {
		return paramView == paramObject;
	}

	public final void restoreState(Parcelable paramParcelable, ClassLoader paramClassLoader) {}

	public final Parcelable saveState() {
		return null;
	}

	public final void startUpdate(View paramView) {
	}
}
