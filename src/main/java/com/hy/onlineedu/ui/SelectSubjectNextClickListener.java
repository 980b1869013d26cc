/*
 * Click handler that moves the activity's pager one page forward.
 */
package com.hy.onlineedu.ui;

import android.view.View;

final class SelectSubjectNextClickListener implements android.view.View.OnClickListener {
	SelectSubjectNextClickListener(TabSelectSubjectActivity tabSelectSubjectActivity) {
		super();
		owner = tabSelectSubjectActivity;
	}

	public final void onClick(View view) {
		owner.currentPage = owner.currentPage + 1;
		// No bounds check here; ViewPager clamps the requested item to its range, but currentPage
		// keeps the raw value.
		owner.viewPager.setCurrentItem(owner.currentPage);
	}

	final TabSelectSubjectActivity owner;
}
