/*
 * Dialog key listener: on the Back key it sets TabFreeSubjectActivity.instance.state to 31. It
 * returns false for every key, so the dialog still handles Back itself.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyConfirmListener implements DialogInterface.OnKeyListener {
	final FreeSubjectView outer;

	BackKeyConfirmListener(final FreeSubjectView examView) {
		super();
		this.outer = examView;
	}

    @Override
    public final boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	TabFreeSubjectActivity.instance.state = 31;
        }
        return false;
    }
}
