/*
 * Forwards a click to ExerciseTabView.onButtonClick by view id, so one instance can serve every
 * answer button.
 */
package com.hy.onlineedu.ui;

import android.view.View;

/**
 * 练习页的答题按钮: 题号, 上一题, 下一题, 交卷.
 */
final class ExerciseButtonClickListener implements View.OnClickListener {
	final ExerciseTabView exerciseView;

	ExerciseButtonClickListener(ExerciseTabView exerciseView) {
		this.exerciseView = exerciseView;
	}

	public final void onClick(View view) {
		exerciseView.onButtonClick(view.getId());
	}
}
