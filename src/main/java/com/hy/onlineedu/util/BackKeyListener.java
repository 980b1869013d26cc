/*
 * Dialog key listener that consumes Back by returning true, so Back cannot dismiss the dialog, and
 * passes every other key on.
 */
package com.hy.onlineedu.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {

	final ApkDownloader owner;

	BackKeyListener(ApkDownloader owner) {
		this.owner = owner;
	}

	public final boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return false;
	}
}
