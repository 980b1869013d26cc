/*
 * Shows the practice report for the exercise page it was built with: the score and, for each
 * question, whether the chosen answer matched and both answers as letters. Tapping a row opens a
 * dialog with both answers and the explanation, and the back view hands control to the exercise
 * page's backToChapters. show must run before rows can be tapped. Both show and onItemClick read
 * items, selectedAnswers and answerKeys by the same index, so those lists must line up in order
 * and selectedAnswers must be at least as long as items.
 */
package com.hy.onlineedu.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.entity.WideStringBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 练习报告: 成绩, 每题对错和答案; 点一题看解析, 有讲解视频的可以请求播放 (ReportVideoClickListener).
 */
final class ReportPage extends LinearLayout implements AdapterView.OnItemClickListener, View.OnClickListener {
	final ExercisePage exercisePage;
	private final TextView scoreView;
	private final ListView list;

	ReportPage(Context context, ExercisePage exercisePage) {
		super(context);
		this.exercisePage = exercisePage;
		setOrientation(VERTICAL);
		// The layout is inflated into this view itself, so the findViewById calls below search its
		// own children and must come after the inflate.
		LayoutInflater.from(context).inflate(R.layout.exercise_report, this);
		scoreView = (TextView) findViewById(R.id.report_score);
		list = (ListView) findViewById(R.id.report_list);
		list.setOnItemClickListener(this);
		findViewById(R.id.report_back).setOnClickListener(this);
	}

	/** 显示成绩和每一题 (ExercisePage 的题目和所选答案). */
	final void show(String score) {
		scoreView.setText(score);
		// Each row is a map keyed by title and answer, which the SimpleAdapter below binds to the
		// two text views of the row layout.
		ArrayList rows = new ArrayList();
		for (int i = 0; i < exercisePage.items.size(); i++) {
			WideStringBean problem = (WideStringBean) exercisePage.items.get(i);
			HashMap row = new HashMap();
			// A question counts as right only when the chosen answer string equals getText13
			// exactly, and a null chosen answer throws here; question i is shown as number i + 1,
			// so index 0 reads as question 1.
			row.put("title", getResources().getString(exercisePage.selectedAnswers[i].equals(problem.getText13())
					? R.string.report_right : R.string.report_wrong, i + 1));
			row.put("answer", getResources().getString(R.string.report_answers,
					ExercisePage.letters(exercisePage.selectedAnswers[i]), ExercisePage.letters(problem.getText13())));
			rows.add(row);
		}
		list.setAdapter(new SimpleAdapter(getContext(), rows, R.layout.exercise_report_item,
				new String[] { "title", "answer" }, new int[] { R.id.report_title, R.id.report_answer }));
	}

	/** 一题的解析; 有讲解视频时可请求播放. */
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// position indexes items directly, so this relies on the list having no header rows that
		// would shift positions.
		WideStringBean problem = (WideStringBean) exercisePage.items.get(position);
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
				.setTitle(getResources().getString(R.string.question_title, position + 1,
						ExercisePage.typeName(getResources(), problem.getText10())))
				.setMessage(getResources().getString(R.string.exam_answer,
						ExercisePage.letters(exercisePage.selectedAnswers[position]), ExercisePage.letters(problem.getText13()),
						problem.getText15()))
				.setNegativeButton(R.string.ok, new EmptyOwnerClickListener(this))
				.setOnKeyListener(new ReportDialogKeyListener(this));
		// The video button is added only when getText17 is non-null and non-empty; its listener
		// keeps this question and its answer key from answerKeys at the same position.
		if (!TextUtils.isEmpty(problem.getText17())) {
			builder.setPositiveButton(R.string.report_video,
					new ReportVideoClickListener(this, problem, exercisePage.answerKeys[position]));
		}
		builder.show();
	}

	/** 返回章节. */
	public final void onClick(View view) {
		exercisePage.backToChapters();
	}
}
