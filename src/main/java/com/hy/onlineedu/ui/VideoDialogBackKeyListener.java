/*
 * A video tab dialog key listener that returns false for every key, leaving back and all other
 * keys to the dialog's default handling.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class VideoDialogBackKeyListener implements DialogInterface.OnKeyListener {
	final VideoTabView videoTab;

	VideoDialogBackKeyListener(final VideoTabView videoTabView) {
		this.videoTab = videoTabView;
	}

	public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
		return false;
	}
}
