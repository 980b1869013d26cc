package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Dialog key listener that returns false for every key, Back included, so no key is consumed and
 * the dialog handles each one as usual.
 */
final class NoOpKeyListener implements DialogInterface.OnKeyListener {

	final ExamPage parent;

	NoOpKeyListener(final ExamPage parent) {
		this.parent = parent;
	}

	public final boolean onKey(final DialogInterface dialog, final int keyCode,
			final KeyEvent event) {
		return false;
	}
}
