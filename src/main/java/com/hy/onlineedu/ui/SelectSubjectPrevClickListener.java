/*
 * Click handler that moves the activity's pager back one page.
 */
package com.hy.onlineedu.ui;

import android.view.View;

final class SelectSubjectPrevClickListener implements android.view.View.OnClickListener {
    SelectSubjectPrevClickListener(TabSelectSubjectActivity activity) {
        super();
        owner = activity;
    }

    public final void onClick(View view) {
        owner.currentPage = owner.currentPage - 1;
        // No lower-bound check; ViewPager clamps below 0 while currentPage can drop below zero.
        owner.viewPager.setCurrentItem(owner.currentPage);
    }

    final TabSelectSubjectActivity owner;
}
