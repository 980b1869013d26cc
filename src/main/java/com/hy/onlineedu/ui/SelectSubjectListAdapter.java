/*
 * Builds the child rows of the subject-selection list, which is grouped by course, and reuses a
 * recycled row's holder from its tag. Each bind attaches a new listener to the entry button with
 * the current group and child positions, so a recycled row does not keep the positions of the row
 * it showed before.
 */
package com.hy.onlineedu.ui;

import android.view.View;
import android.view.ViewGroup;

import com.hy.onlineedu.R;
import com.hy.onlineedu.entity.SubjectInfo;

import java.util.ArrayList;

/**
 * 选课页一页的列表 (按课程分组的科目),
 * 每个科目有"进入"或"购买"按钮 (SelectSubjectEntryClickListener).
 */
final class SelectSubjectListAdapter extends CourseGroupAdapter {
	final TabSelectSubjectActivity activity;

	SelectSubjectListAdapter(TabSelectSubjectActivity activity, ArrayList courses, ArrayList groups) {
		super(courses, groups);
		this.activity = activity;
	}

	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		SelectSubjectItemHolder holder;
		// A new view stores its holder as its tag, and the else branch depends on that tag being
		// present on every recycled view.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.select_subject_item, parent, false);
			holder = new SelectSubjectItemHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (SelectSubjectItemHolder) convertView.getTag();
		}
		holder.bind((SubjectInfo) getChild(groupPosition, childPosition));
		convertView.findViewById(R.id.btn_subject_reservation)
				.setOnClickListener(new SelectSubjectEntryClickListener(this, groupPosition, childPosition));
		return convertView;
	}
}
