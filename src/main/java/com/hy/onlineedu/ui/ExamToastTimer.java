/*
 * Three-second CountDownTimer with one-second ticks that calls show on the same toast at every
 * tick and again on finish.
 */
package com.hy.onlineedu.ui;

import android.os.CountDownTimer;
import android.widget.Toast;

final class ExamToastTimer extends CountDownTimer {

	final ExamPage parent;
	private final Toast toast;

	ExamToastTimer(final ExamPage parent, final Toast toast) {
		super(3000, 1000);
		this.parent = parent;
		this.toast = toast;
	}

	@Override
	public final void onFinish() {
		this.toast.show();
	}

	@Override
	public final void onTick(final long millisUntilFinished) {
		this.toast.show();
	}
}
