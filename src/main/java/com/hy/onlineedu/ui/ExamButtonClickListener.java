/*
 * Forwards each click to the exam view using the clicked view's id, so one listener can serve
 * several buttons.
 */
package com.hy.onlineedu.ui;

import android.view.View;

/**
 * 考试页的按钮: 题目列表, 上一题, 下一题, 交卷, 结束考试.
 */
final class ExamButtonClickListener implements View.OnClickListener {
	final FreeSubjectView examView;

	ExamButtonClickListener(FreeSubjectView examView) {
		this.examView = examView;
	}

	public final void onClick(View view) {
		examView.onButtonClick(view.getId());
	}
}
