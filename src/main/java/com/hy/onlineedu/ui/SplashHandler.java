/*
 * Handler that reacts only to message 0, calling SplashActivity.loadStartup and then the
 * activity's navigateNext; other message codes do nothing beyond the base handling.
 */
package com.hy.onlineedu.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 欢迎页面的handler.
 * 
 */
final class SplashHandler extends Handler {

	final SplashActivity activity;

	SplashHandler(final SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
		case 0:
			SplashActivity.loadStartup(this.activity);
			this.activity.navigateNext();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
