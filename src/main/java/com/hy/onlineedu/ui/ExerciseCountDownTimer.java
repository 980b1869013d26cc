/*
 * Counts down the exercise time on the exercise page. It writes the remaining time into the page's
 * countdown view once a second and calls the page's time-up handler at zero.
 */
package com.hy.onlineedu.ui;

import android.os.CountDownTimer;

public final class ExerciseCountDownTimer extends CountDownTimer {
	final ExercisePage exerciseTab;

	public ExerciseCountDownTimer(final ExercisePage exercisePage, long millis) {
		super(millis, 1000);
		this.exerciseTab = exercisePage;
	}

	public final void onFinish() {
		this.exerciseTab.countdownView.setText("0");
		this.exerciseTab.onTimeUp();
	}

	public final void onTick(long millisUntilFinished) {
		// Division truncates, so 3725000 ms gives 3725 s, shown as 1:02:05. 125000 ms shows 02:05
		// because the hour part is zero.
		int seconds = (int) (millisUntilFinished / 1000);
		int second = seconds % 60;
		int minute = seconds / 60 % 60;
		int hour = seconds / 3600;

		if (hour > 0) {
			this.exerciseTab.countdownView.setText(String.format("%d:%02d:%02d", hour, minute, second));
		} else {
			this.exerciseTab.countdownView.setText(String.format("%02d:%02d", minute, second));
		}
	}
}
