/*
 * Expandable adapter for the user's subjects grouped by course. The base class supplies the groups
 * and course headers; this class builds each subject row with a holder kept in the view's tag.
 */
package com.hy.onlineedu.ui;

import android.view.View;
import android.view.ViewGroup;

import com.hy.onlineedu.R;
import com.hy.onlineedu.entity.SubjectInfo;

import java.util.ArrayList;

/**
 * 我的课程: 按课程分组的用户已购买科目;
 * 点科目打开它的学习页 (PersonCenterItemClickListener).
 */
final class ClassListAdapter extends CourseGroupAdapter {
	final TabPersonCenterActivity activity;

	ClassListAdapter(TabPersonCenterActivity activity, ArrayList courses, ArrayList groups) {
		super(courses, groups);
		this.activity = activity;
	}

	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		PersonCenterItemHolder holder;
		// A new row gets its holder stored in the tag; a recycled row reuses that holder, so one
		// holder is created per row view.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.personcenter_class_item, parent, false);
			holder = new PersonCenterItemHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (PersonCenterItemHolder) convertView.getTag();
		}
		holder.bind((SubjectInfo) getChild(groupPosition, childPosition));
		// Listeners are set again on every bind because a recycled view may now show another
		// position; the icon gets its own listener.
		convertView.setOnClickListener(new PersonCenterItemClickListener(this, groupPosition, childPosition));
		convertView.findViewById(R.id.classIcon)
				.setOnClickListener(new PersonCenterSubjectClickListener(activity, groupPosition, childPosition));
		return convertView;
	}
}
