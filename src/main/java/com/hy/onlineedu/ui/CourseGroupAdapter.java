/*
 * Base expandable adapter over two parallel lists: courses holds the group records, and groups
 * holds, at the same index, the list of that course's subjects. Group rows show the course
 * record's third field in the platform's one-line layout; subclasses build the child rows.
 */
package com.hy.onlineedu.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.hy.onlineedu.entity.SortedDateRecord;

import java.util.ArrayList;

/**
 * 按课程分组的科目列表: 每门课程 (SortedDateRecord) 一组, 组内是它的科目 (SubjectInfo).
 * 子类给出科目一行.
 */
abstract class CourseGroupAdapter extends BaseExpandableListAdapter {
	/** 每门课程的科目列表. */
	final ArrayList groups;
	private final ArrayList courses;

	CourseGroupAdapter(ArrayList courses, ArrayList groups) {
		this.courses = courses;
		this.groups = groups;
	}

	public final int getGroupCount() {
		return groups.size();
	}

	public final int getChildrenCount(int groupPosition) {
		// Each entry of groups must be an ArrayList, and courses needs an entry at every index of
		// groups.
		return ((ArrayList) groups.get(groupPosition)).size();
	}

	public final Object getGroup(int groupPosition) {
		return courses.get(groupPosition);
	}

	public final Object getChild(int groupPosition, int childPosition) {
		return ((ArrayList) groups.get(groupPosition)).get(childPosition);
	}

	public final long getGroupId(int groupPosition) {
		// Ids are plain positions and hasStableIds is false, so ids are not kept across data
		// changes.
		return groupPosition;
	}

	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public final boolean hasStableIds() {
		return false;
	}

	public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated from the parent's context, so the base class needs no activity reference.
			convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
		}
		((TextView) convertView).setText(((SortedDateRecord) getGroup(groupPosition)).getThird());
		return convertView;
	}

	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
