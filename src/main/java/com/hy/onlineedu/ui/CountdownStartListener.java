/*
 * Dialog button handler that starts the exam countdown by building a CountdownTextTimer for the
 * given seconds converted to milliseconds, storing it on the exam page and starting it.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class CountdownStartListener implements
		android.content.DialogInterface.OnClickListener {

	final ExamPage parent;
	private final int seconds;

	CountdownStartListener(final ExamPage parent, final int seconds) {
		this.parent = parent;
		this.seconds = seconds;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		if (this.parent.countdownTimer == null) {
			this.parent.countdownTimer = new CountdownTextTimer(this.parent,
					this.seconds * 1000);
			this.parent.countdownTimer.start();
		} else {
			this.parent.countdownTimer.cancel();
			this.parent.countdownTimer = null;
			this.parent.countdownTimer = new CountdownTextTimer(this.parent,
					this.seconds * 1000);
			this.parent.countdownTimer.start();
		}
	}
}
