package com.hy.onlineedu.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.entity.SortedDateRecord;
import com.hy.onlineedu.entity.SortedScheduleRecord;

import java.util.ArrayList;

/**
 * 我的课程: 每门课程 (SortedDateRecord) 一组, 组内是用户已购买的科目 (SortedScheduleRecord);
 * 点科目打开它的学习页 (PersonCenterItemClickListener).
 */
final class ClassListAdapter extends BaseExpandableListAdapter {
	final TabPersonCenterActivity activity;
	/** 每门课程的已购买科目列表. */
	final ArrayList groups;
	private final ArrayList courses;

	ClassListAdapter(TabPersonCenterActivity activity, ArrayList courses, ArrayList groups) {
		this.activity = activity;
		this.courses = courses;
		this.groups = groups;
	}

	public final int getGroupCount() {
		return groups.size();
	}

	public final int getChildrenCount(int groupPosition) {
		return ((ArrayList) groups.get(groupPosition)).size();
	}

	public final Object getGroup(int groupPosition) {
		return courses.get(groupPosition);
	}

	public final Object getChild(int groupPosition, int childPosition) {
		return ((ArrayList) groups.get(groupPosition)).get(childPosition);
	}

	public final long getGroupId(int groupPosition) {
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
			convertView = activity.getLayoutInflater().inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
		}
		((TextView) convertView).setText(((SortedDateRecord) getGroup(groupPosition)).getThird());
		return convertView;
	}

	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		PersonCenterItemHolder holder;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.personcenter_class_item, parent, false);
			holder = new PersonCenterItemHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (PersonCenterItemHolder) convertView.getTag();
		}
		holder.bind((SortedScheduleRecord) getChild(groupPosition, childPosition));
		convertView.setOnClickListener(new PersonCenterItemClickListener(this, groupPosition, childPosition));
		convertView.findViewById(R.id.classIcon)
				.setOnClickListener(new PersonCenterSubjectClickListener(activity, groupPosition, childPosition));
		return convertView;
	}

	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
