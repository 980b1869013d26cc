/*
 * A dialog key listener that always returns false, so every key, back included, goes to the
 * dialog's default handling.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class MainDialogKeyListener implements DialogInterface.OnKeyListener {
	final TabMainActivity activity;

	MainDialogKeyListener(TabMainActivity activity) {
		this.activity = activity;
	}

	public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
		return false;
	}
}
