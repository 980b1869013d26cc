/*
 * Dialog key listener that consumes the Back key by returning true, so Back cannot dismiss the
 * dialog; other keys are not consumed.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {

	final ExamPage parent;

	BackKeyListener(final ExamPage parent) {
		this.parent = parent;
	}

	public final boolean onKey(final DialogInterface dialog, final int keyCode,
			final KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK;
	}
}
