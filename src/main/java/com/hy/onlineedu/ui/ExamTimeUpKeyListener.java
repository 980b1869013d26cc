/*
 * Dialog key listener for the time-up dialog that returns true for Back, consuming it, and false
 * for any other key.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ExamTimeUpKeyListener implements DialogInterface.OnKeyListener {

	final ExamPage parent;

	ExamTimeUpKeyListener(final ExamPage parent) {
		this.parent = parent;
	}

	public final boolean onKey(final DialogInterface dialog, final int keyCode,
			final KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK; // 禁止用户点击返回按钮退出
	}
}
