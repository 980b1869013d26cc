/*
 * Countdown for a timed exercise that ticks once per second. Each tick writes the remaining time
 * into the exercise view's time text, and when the countdown ends it shows 0 and calls onTimeUp.
 */
package com.hy.onlineedu.ui;

import android.os.CountDownTimer;

public final class ExerciseTabTimer extends CountDownTimer {
    final ExerciseTabView exerciseView;

    public ExerciseTabTimer(ExerciseTabView exerciseView, long millisInFuture)
    {
        super(millisInFuture, 1000L);
        this.exerciseView = exerciseView;
    }

    @Override
	public final void onFinish()
    {
        exerciseView.timeText.setText("0");
        exerciseView.onTimeUp();
    }

    @Override
	public final void onTick(long millisUntilFinished)
    {
        // For example, 3725000 ms gives 3725 s, shown as 1:02:05, while 125000 ms gives 125 s,
        // shown as 02:05.
        int seconds = (int)(millisUntilFinished / 1000L);
        int second = seconds % 60;
        int minute = seconds / 60 % 60;
        int hour = seconds / 3600;
        if(hour > 0)
        {
            exerciseView.timeText.setText(String.format("%d:%02d:%02d", hour, minute, second));
        } else
        {
            exerciseView.timeText.setText(String.format("%02d:%02d", minute, second));
        }
    }
}
