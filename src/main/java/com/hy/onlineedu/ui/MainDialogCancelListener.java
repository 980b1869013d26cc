/*
 * A dialog button handler whose click does nothing. Unlike the confirm listeners, it resets no
 * showing flag.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class MainDialogCancelListener implements DialogInterface.OnClickListener {
	final TabMainActivity activity;

	MainDialogCancelListener(TabMainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
