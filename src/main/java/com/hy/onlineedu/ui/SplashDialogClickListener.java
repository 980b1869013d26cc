/*
 * Dialog button handler that cancels the dialog and then calls SplashActivity.restart for the
 * stored activity.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class SplashDialogClickListener implements DialogInterface.OnClickListener {

	final SplashActivity activity;

	SplashDialogClickListener(SplashActivity splashActivity) {
		this.activity = splashActivity;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
		SplashActivity.restart(activity);
	}
}
