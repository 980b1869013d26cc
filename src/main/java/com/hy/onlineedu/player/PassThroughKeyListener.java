package com.hy.onlineedu.player;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Dialog key listener that returns false for every key, so no key is consumed and the dialog's
 * normal key handling, such as Back, still runs.
 */
final class PassThroughKeyListener implements DialogInterface.OnKeyListener {

	final HyFPlayer owner;

	PassThroughKeyListener(HyFPlayer owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return false;
	}
}
