/*
 * Dialog button listener that joins every question's report code in order, so "SS1" and "SS6" give
 * "SS1SS6", and submits that string with the view's total time.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class SubmitAnswersClickListener implements DialogInterface.OnClickListener {
    final ExerciseTabView exerciseView;

SubmitAnswersClickListener(ExerciseTabView exerciseTabView)
{
    exerciseView = exerciseTabView;
}

@Override
public final void onClick(DialogInterface dialog, int which)
 {
	 String answers = "";
	 for(int i=0;i<exerciseView.reportCodes.length;i++){
		 answers += exerciseView.reportCodes[i];
	 }
         ExerciseTabView.submitAnswers(exerciseView, answers, exerciseView.totalTime);            
 }
}
