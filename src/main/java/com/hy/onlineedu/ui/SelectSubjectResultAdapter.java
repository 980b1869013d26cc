/*
 * Adapts the activity's searchResults list to the search-result rows. It reads the list on every
 * call and does not copy it, so the activity must call notifyDataSetChanged after changing the
 * list. The row id is the position. Each new row view keeps a holder in its tag with its name and
 * icon views, and the name comes from the subject's fifth field.
 */
package com.hy.onlineedu.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.entity.SubjectInfo;

/**
 * 搜索结果列表: 按 activity.searchResults 的顺序 (SelectSubjectItemClickListener 按位置取).
 */
final class SelectSubjectResultAdapter extends BaseAdapter {
	final TabSelectSubjectActivity activity;

	SelectSubjectResultAdapter(TabSelectSubjectActivity activity) {
		this.activity = activity;
	}

	public final int getCount() {
		return activity.searchResults.size();
	}

	public final Object getItem(int position) {
		return activity.searchResults.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		SelectSubjectViewHolder holder;
		// Only a newly inflated view gets a holder, so the cast in the else branch assumes that
		// every recycled view came from this method.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.select_subject_result, parent, false);
			holder = new SelectSubjectViewHolder(activity);
			holder.nameView = (TextView) convertView.findViewById(R.id.selectsubject_resultName);
			holder.iconView = (ImageView) convertView.findViewById(R.id.selectsubject_resultIcon);
			convertView.setTag(holder);
		} else {
			holder = (SelectSubjectViewHolder) convertView.getTag();
		}
		holder.nameView.setText(((SubjectInfo) getItem(position)).getFifth());
		return convertView;
	}
}
