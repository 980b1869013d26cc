/*
 * Dialog key listener that sets the person-center activity's viewState to 31 on Back, then returns
 * false so the dialog still handles the key as usual.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyStatusListener implements DialogInterface.OnKeyListener {

	final ExamPage parent;

	BackKeyStatusListener(final ExamPage parent) {
		this.parent = parent;
	}

	public final boolean onKey(final DialogInterface dialog, final int keyCode,
			final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            TabPersonCenterActivity.instance.viewState = 31;
        }
		return false;
	}
}
