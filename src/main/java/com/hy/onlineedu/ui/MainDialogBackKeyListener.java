/*
 * Handles keys on the main activity's login prompt dialog.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class MainDialogBackKeyListener implements DialogInterface.OnKeyListener {
	final TabMainActivity activity;

	MainDialogBackKeyListener(TabMainActivity activity) {
		this.activity = activity;
	}

	public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
		boolean ret = false;

		// Back clears loginDialogShowing and returns true, consuming the key so the dialog's own
		// back handling is skipped. Other keys return false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.activity.loginDialogShowing = false;
			ret = true;
		}

		return ret;
	}
}
