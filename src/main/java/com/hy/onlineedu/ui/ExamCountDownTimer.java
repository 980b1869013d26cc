/*
 * Exam countdown that writes the remaining time to the exam view's timer text once a second; when
 * time runs out it shows "0" and calls finishExam.
 */
package com.hy.onlineedu.ui;

import android.os.CountDownTimer;

public final class ExamCountDownTimer extends CountDownTimer{
	final FreeSubjectView outer;

	public ExamCountDownTimer(final FreeSubjectView examView, final long millisInFuture) {
		// Ticks once per second.
		super(millisInFuture, 1000);
		outer=examView;
	}

    @Override
    public final void onFinish() {
        // No tick is delivered at zero, so the zero is written here.
        outer.timerText.setText("0");
        outer.finishExam();
    }

    @Override
    public final void onTick(final long millisUntilFinished) {
        // Example: 3725000 ms left gives 1:02:05; 125000 ms gives "02:05", the hour field being
        // dropped below one hour.
        final int seconds = (int) (millisUntilFinished / 1000);
        final int second = seconds % 60;
        final int minute = seconds / 60 % 60;
        // Hours do not wrap: 90000 s gives 25, shown as 25:00:00.
        final int hour = seconds / 3600;
        if (hour > 0) {
            outer.timerText.setText(String.format("%d:%02d:%02d", 
                    hour, minute, second));
        }
        else outer.timerText.setText(String.format("%02d:%02d", 
                minute, second));
    }
}
