/*
 * Returns the exercise page to its start screen when the dialog button is pressed: it sets the
 * shared activity state to 3, stops any running countdown, and shows only the click-to-start
 * layout.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.View;

final class ExerciseResetClickListener implements DialogInterface.OnClickListener {
    final ExerciseTabView exerciseView;
    
    ExerciseResetClickListener(ExerciseTabView exerciseView)
    {
    	this.exerciseView = exerciseView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        TabFreeSubjectActivity.instance.state = 3;
        if(exerciseView.timer != null){
        	exerciseView.timer.cancel();
        	// Setting the field to null makes TimerStartClickListener create a fresh timer instead
        	// of cancelling an old one.
        	exerciseView.timer = null;
    		}
    		exerciseView.rLayoutTime.setVisibility(View.GONE);
    		exerciseView.rLayoutClickStart.setVisibility(View.VISIBLE);
    		exerciseView.rLayoutClickReady.setVisibility(View.GONE);
    		exerciseView.rLayoutProgress.setVisibility(View.GONE);
    		exerciseView.rLayoutExercise.setVisibility(View.GONE);
    }
}
