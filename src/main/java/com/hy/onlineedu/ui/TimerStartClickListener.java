/*
 * Starts the exercise countdown for the captured number of seconds, first cancelling any running
 * timer so that only one ExerciseTabTimer updates the view.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class TimerStartClickListener implements DialogInterface.OnClickListener {
    final ExerciseTabView exerciseView;
    private final int seconds;

	TimerStartClickListener(ExerciseTabView exerciseTabView,int seconds)
    {
        exerciseView = exerciseTabView;
        this.seconds = seconds;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        if(exerciseView.timer == null)
        {
            // seconds * 1000 is computed in int and then widened to long; for example, 600 seconds
            // gives 600000 ms.
            exerciseView.timer = new ExerciseTabTimer(exerciseView, seconds * 1000);
            exerciseView.timer.start();
        } else
        {
            exerciseView.timer.cancel();
            exerciseView.timer = null;
            exerciseView.timer = new ExerciseTabTimer(exerciseView, seconds * 1000);
            exerciseView.timer.start();
        }
    }
}
