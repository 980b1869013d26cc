/*
 * When a row's review button is tapped, hands the captured row position to the exercise page's
 * showProblem.
 */
package com.hy.onlineedu.ui;

import android.view.View;

final class ExerciseSeeClickListener implements View.OnClickListener {
	final ExerciseChooseAdapter adapter;
	private final int position;

	ExerciseSeeClickListener(ExerciseChooseAdapter exerciseChooseAdapter, int position) {
		this.adapter = exerciseChooseAdapter;
		this.position = position;
	}

	public final void onClick(View view) {
		this.adapter.exerciseTab.showProblem(this.position);
	}
}
