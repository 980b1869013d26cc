/*
 * Dialog button listener that submits the answer string and total time fixed when the listener was
 * built, so later changes to the view's answers or time are not sent.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class SubmitClickListener implements DialogInterface.OnClickListener {
    final ExerciseTabView exerciseView;
    private final int totalTime;
    private final String answers;

    SubmitClickListener(ExerciseTabView exerciseTabView, String answers,int totalTime)
    {
        exerciseView = exerciseTabView;
        this.answers = answers;
        this.totalTime = totalTime;
    }

    @Override
	public final void onClick(DialogInterface dialog, int which)
    {
            ExerciseTabView.submitAnswers(exerciseView, answers, totalTime);            
    }
}
