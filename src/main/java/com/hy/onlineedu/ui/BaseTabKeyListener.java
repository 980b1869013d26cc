/*
 * Dialog key listener for the base tab activity that returns false for every key, so each key gets
 * the dialog's default handling.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BaseTabKeyListener implements DialogInterface.OnKeyListener {

	final BaseTabActivity activity;

	BaseTabKeyListener(final BaseTabActivity activity) {
		this.activity = activity;
	}

	public final boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
		return false;
	}
}
