package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class SubmitAnswersClickListener implements DialogInterface.OnClickListener {
    final ExerciseTabView exerciseView;

SubmitAnswersClickListener(ExerciseTabView n)
{
    exerciseView = n;
}

@Override
public final void onClick(DialogInterface dialoginterface, int i)
 {
	 String res = "";
	 // Concatenates every per-question report in order, e.g. "SS1SS5". totalTime is read at click
	 // time.
	 for(int m=0;m<exerciseView.reportCodes.length;m++){
		 res += exerciseView.reportCodes[m];
	 }
         ExerciseTabView.submitAnswers(exerciseView, res, exerciseView.totalTime);            
 }
}
