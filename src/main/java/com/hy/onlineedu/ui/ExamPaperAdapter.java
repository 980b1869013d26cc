/*
 * Binds the page's papers to rows showing name, limit and pass values, the latest score and a
 * start button. ExamPage.showPapers replaces items and scores and then notifies the adapter;
 * scores is keyed by paper number string.
 */
package com.hy.onlineedu.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.entity.ExamScore;
import com.hy.onlineedu.entity.SevenFieldRecord;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 模拟考试的试卷列表: 名称, 限时和及格分, 最近的成绩 (离线保存的注明未上传),
 * "开始考试"按钮 (ExamPaperClickListener).
 */
final class ExamPaperAdapter extends BaseAdapter {
	final ExamPage exam;
	/** 试卷 (SevenFieldRecord). */
	ArrayList items = new ArrayList();
	/** 试卷编号 -> 最近的成绩 (ExamScore). */
	HashMap scores = new HashMap();

	ExamPaperAdapter(ExamPage exam) {
		this.exam = exam;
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
		// Rows are recycled, and every field, including the start listener, is set again on each
		// call, so a reused row shows no stale data.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_paper_row, parent, false);
		}
		SevenFieldRecord paper = (SevenFieldRecord) items.get(position);
		((TextView) convertView.findViewById(R.id.paper_name)).setText(paper.getFourth());
		((TextView) convertView.findViewById(R.id.paper_info)).setText(exam.getResources().getString(
				R.string.exam_paper_info, paper.getThird(), paper.getSixth()));
		// The lookup uses getSecond, matching the getFirst key that showPapers stores; with no
		// match the row shows the no-score text.
		ExamScore score = (ExamScore) scores.get(paper.getSecond());
		TextView scoreView = (TextView) convertView.findViewById(R.id.paper_score);
		if (score == null) {
			scoreView.setText(R.string.no_score);
		} else {
			// A fifth field of "1" selects the offline wording; the points text comes from the
			// score's second field.
			scoreView.setText(exam.getResources().getString(
					"1".equals(score.getFifth()) ? R.string.last_score_offline : R.string.last_score,
					ExercisePage.points(score.getSecond())));
		}
		convertView.findViewById(R.id.paper_start).setOnClickListener(new ExamPaperClickListener(this, position));
		return convertView;
	}
}
