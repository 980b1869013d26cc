/*
 * A dialog button handler that only clears the main activity's logoutDialogShowing flag, so the
 * flag no longer reports a logout prompt as open.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class MainDialogDismissListener implements DialogInterface.OnClickListener {
	final TabMainActivity activity;

	MainDialogDismissListener(TabMainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.activity.logoutDialogShowing = false;
	}
}
