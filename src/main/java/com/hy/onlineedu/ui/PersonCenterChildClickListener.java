/*
 * Child-click listener for the person-center expandable list that claims every child click without
 * acting on it.
 */
package com.hy.onlineedu.ui;

import android.view.View;
import android.widget.ExpandableListView;

final class PersonCenterChildClickListener implements ExpandableListView.OnChildClickListener {
    PersonCenterChildClickListener(TabPersonCenterActivity tabPersonCenterActivity) {
        super();
        owner = tabPersonCenterActivity;
    }

    public final boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        // Returning true marks the click as handled, so the list runs no default child-click
        // handling.
        return true;
    }

    final TabPersonCenterActivity owner;
}
