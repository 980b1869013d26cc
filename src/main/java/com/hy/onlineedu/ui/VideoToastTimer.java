/*
 * Shows the given toast again on every one-second tick and once more at the end of a three-second
 * countdown. The message is therefore re-shown repeatedly over about three seconds.
 */
package com.hy.onlineedu.ui;

import android.os.CountDownTimer;
import android.widget.Toast;

final class VideoToastTimer extends CountDownTimer {
	final VideoTabView videoTab;
	private final Toast toast;
	
	VideoToastTimer(VideoTabView videoTabView, Toast toast) {
		super(3000, 1000);
		this.videoTab = videoTabView;
		this.toast = toast;
	}

	public final void onFinish() {
		this.toast.show();
	}

	public final void onTick(long millisUntilFinished) {
		this.toast.show();
	}
}
