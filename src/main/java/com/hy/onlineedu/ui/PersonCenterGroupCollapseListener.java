/*
 * Group-collapse listener for the person-center list; collapsing a group triggers nothing beyond
 * the list's own behaviour.
 */
package com.hy.onlineedu.ui;

import android.widget.ExpandableListView;

final class PersonCenterGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
	PersonCenterGroupCollapseListener(TabPersonCenterActivity tabPersonCenterActivity) {
		super();
		owner = tabPersonCenterActivity;
	}

	public final void onGroupCollapse(int groupPosition) {
	}

	final TabPersonCenterActivity owner;
}
