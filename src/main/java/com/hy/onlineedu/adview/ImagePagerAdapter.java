/*
 * Supplies a ViewPager with pages taken straight from a caller-supplied list, using each View
 * itself as the page key, so isViewFromObject is an identity check. instantiateItem adds the view
 * at the requested position to the pager and destroyItem removes it. Because getItemPosition
 * reports POSITION_NONE, the pager drops and rebuilds every page whenever the adapter reports a
 * data change.
 */
package com.hy.onlineedu.adview;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

//广告图片Pager
public final class ImagePagerAdapter extends PagerAdapter {
	public List views;

	public ImagePagerAdapter(List views) {
		this.views = views;
	}

	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) this.views.get(position));
	}

	public final void finishUpdate(View container) {
	}

	public final int getCount() {
		return views.size();
	}

	public final int getItemPosition(Object object) {
		return POSITION_NONE;
	}
	
	public final Object instantiateItem(View container, int position) {
		try{
			// A View may have only one parent, so a view still attached to another group is
			// detached before being added. Adding it directly would throw.
			if(((View) this.views.get(position)).getParent()==null){
				((ViewPager)container).addView((View) views.get(position), 0);
			}else{
				((ViewGroup)((View) this.views.get(position)).getParent()).removeView((View) views.get(position));
				((ViewPager)container).addView((View) views.get(position), 0);
			}
		}catch(Exception e){
			e.printStackTrace();
		}

		return this.views.get(position);
	}

	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public final void restoreState(Parcelable state, ClassLoader loader) {}

	public final Parcelable saveState() {
		return null;
	}

	public final void startUpdate(View container) {
	}
}
