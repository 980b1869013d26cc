/*
 * Returns false from onKey for every key, so the dialog handles all keys in its default way.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class VideoDialogKeyListener implements DialogInterface.OnKeyListener {
	final VideoTabView videoTab;

	VideoDialogKeyListener(VideoTabView videoTabView) {
		this.videoTab = videoTabView;
	}

	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return false;
	}
}
