package com.hy.onlineedu.ui;

import android.os.CountDownTimer;

/**
 * Counts down in one-second steps, showing the time left in timeText and calling onTimeUp at the
 * end.
 */
public final class ExerciseTabTimer extends CountDownTimer {
    final ExerciseTabView exerciseView;

    public ExerciseTabTimer(ExerciseTabView n, long l)
    {
        super(l, 1000L);
        exerciseView = n;
    }

    @Override
	public final void onFinish()
    {
        // Ticks can stop before zero, so "0" is written here before the time-up handling.
        exerciseView.timeText.setText("0");
        exerciseView.onTimeUp();
    }

    @Override
	public final void onTick(long l)
    {
        // Shows whole seconds, truncated. For example, 3725 s shows "1:02:05", and under an hour
        // 125 s shows "02:05".
        int i = (int)(l / 1000L);
        int j = i % 60;
        int k = i / 60 % 60;
        int i1 = i / 3600;
        if(i1 > 0)
        {
            exerciseView.timeText.setText(String.format("%d:%02d:%02d", new Object[] {
                Integer.valueOf(i1), Integer.valueOf(k), Integer.valueOf(j)
            }));
        } else
        {
            exerciseView.timeText.setText(String.format("%02d:%02d", new Object[] {
                Integer.valueOf(k), Integer.valueOf(j)
            }));
        }
    }
}
