package com.hy.onlineedu.ui;

import android.content.DialogInterface;

/**
 * Submits the answer string and total time captured when the dialog was built, not the values
 * current at click time.
 */
final class SubmitClickListener implements DialogInterface.OnClickListener {
    final ExerciseTabView exerciseView;
    private final int totalTime;
    private final String answers;

    SubmitClickListener(ExerciseTabView n, String s,int i)
    {
        exerciseView = n;
        answers = s;
        totalTime = i;
    }

    @Override
	public final void onClick(DialogInterface dialoginterface, int i)
    {
            ExerciseTabView.submitAnswers(exerciseView, answers, totalTime);            
    }
}
