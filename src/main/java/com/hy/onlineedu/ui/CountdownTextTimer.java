/*
 * Counts down in one-second steps, writing the remaining time into the exam page's countdown view
 * and ending the exam through finishExam once time runs out.
 */
package com.hy.onlineedu.ui;

import android.os.CountDownTimer;

public final class CountdownTextTimer extends CountDownTimer {

	final ExamPage parent;

	public CountdownTextTimer(final ExamPage parent,
			final long millisInFuture) {
		// 总时间，间隔时间
		super(millisInFuture, 1000);
		this.parent = parent;
	}

	@Override
	public final void onFinish() {
		this.parent.countdownView.setText("0");
		this.parent.finishExam();
	}

	@Override
	public final void onTick(final long remain) {
		// 每隔1s更新一次UI
		final int all = (int) (remain / 1000);
		final int ss = all % 60;
		final int mi = all / 60 % 60;
		final int hh = all / 3600;

		if (hh > 0)
			 this.parent.countdownView.setText(String.format("%d:%02d:%02d",
					hh, mi, ss));
		else
			 this.parent.countdownView.setText(String.format("%02d:%02d",
					mi, ss));
	}
}
