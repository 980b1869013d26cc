/*
 * Group-collapse listener for the subject list; collapsing a group triggers nothing beyond the
 * list's own behaviour.
 */
package com.hy.onlineedu.ui;

import android.widget.ExpandableListView;

final class SelectSubjectGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
	SelectSubjectGroupCollapseListener(TabSelectSubjectActivity tabSelectSubjectActivity) {
		super();
		owner = tabSelectSubjectActivity;
	}

	public final void onGroupCollapse(int groupPosition) {
	}

	final TabSelectSubjectActivity owner;
}
