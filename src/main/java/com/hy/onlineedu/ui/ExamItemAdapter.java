/*
 * List adapter over exam papers held as SevenFieldRecord. Each row shows the fourth field as the
 * name, the third and sixth fields formatted into exam_paper_info, and the fifth as the summary.
 * Every bind attaches a new start-button listener that holds the row position.
 */
package com.hy.onlineedu.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.entity.SevenFieldRecord;

import java.util.ArrayList;

/**
 * 考试页的试卷列表: 名称, 限时和及格分, 简介, "开始考试"按钮 (ExamItemClickListener).
 */
final class ExamItemAdapter extends BaseAdapter {
	final FreeSubjectView outer;
	/** 试卷 (SevenFieldRecord) */
	final ArrayList items;

	ExamItemAdapter(FreeSubjectView outer, ArrayList items) {
		this.outer = outer;
		this.items = items;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = outer.activity.getLayoutInflater().inflate(R.layout.exam_paper_item, parent, false);
		}
		SevenFieldRecord paper = (SevenFieldRecord) items.get(position);
		((TextView) convertView.findViewById(R.id.exam_paper_name)).setText(paper.getFourth());
		((TextView) convertView.findViewById(R.id.exam_paper_info)).setText(
				outer.getResources().getString(R.string.exam_paper_info, paper.getThird(), paper.getSixth()));
		((TextView) convertView.findViewById(R.id.exam_paper_summary)).setText(paper.getFifth());
		// Set again on every bind, so a recycled row starts the paper at its current position.
		convertView.findViewById(R.id.exam_paper_start).setOnClickListener(new ExamItemClickListener(this, position));
		return convertView;
	}
}
