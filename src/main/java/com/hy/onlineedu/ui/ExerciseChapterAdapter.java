/*
 * Binds chapter records to rows showing the chapter name, the latest exercise score and a start
 * button. The chapter list and score map come from the constructor and are held by reference, so
 * changes made to them by the caller show after a notify. Scores are keyed by the chapter's
 * getSecond value.
 */
package com.hy.onlineedu.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.entity.DatedStringRecord;
import com.hy.onlineedu.entity.ExerciseScore;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 练习的章节列表: 章名, 最近的练习成绩 (离线保存的注明未上传), "开始练习"按钮
 * (ChapterItemClickListener).
 */
final class ExerciseChapterAdapter extends BaseAdapter {
	final ExercisePage exerciseTab;
	/** 章节 (DatedStringRecord). */
	final ArrayList chapters;
	/** 章节编号 -> 最近的成绩 (ExerciseScore). */
	private final HashMap scores;
	private final LayoutInflater inflater;

	ExerciseChapterAdapter(ExercisePage exercisePage, Context context, ArrayList chapters, HashMap scores) {
		this.exerciseTab = exercisePage;
		this.chapters = chapters;
		this.scores = scores;
		this.inflater = LayoutInflater.from(context);
	}

	public final int getCount() {
		return chapters.size();
	}

	public final Object getItem(int position) {
		return chapters.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so the name, score text and start listener are set again on every
		// call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.exercise_chapter_row, parent, false);
		}
		DatedStringRecord chapter = (DatedStringRecord) chapters.get(position);
		((TextView) convertView.findViewById(R.id.chapter_name)).setText(chapter.getThird());
		// A chapter with no entry in scores shows the no-score text.
		ExerciseScore score = (ExerciseScore) scores.get(chapter.getSecond());
		TextView scoreView = (TextView) convertView.findViewById(R.id.chapter_score);
		if (score == null) {
			scoreView.setText(R.string.no_score);
		} else {
			// A fifth field of "1" selects the offline wording; the points text comes from
			// ExercisePage.points on the score's second field.
			scoreView.setText(exerciseTab.getResources().getString(
					"1".equals(score.getFifth()) ? R.string.last_score_offline : R.string.last_score,
					ExercisePage.points(score.getSecond())));
		}
		// The listener keeps this adapter and the row position, so a tap can read the chapter from
		// chapters.
		convertView.findViewById(R.id.chapter_start).setOnClickListener(new ChapterItemClickListener(this, position));
		return convertView;
	}
}
