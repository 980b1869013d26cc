/*
 * Dialog key listener that consumes the Back key by returning true, so Back cannot act on the
 * dialog; every other key returns false.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyFilterListener implements DialogInterface.OnKeyListener{
		final FreeSubjectView outer;

		BackKeyFilterListener(final FreeSubjectView examView) {
			super();
			this.outer = examView;
		}

        @Override
        public final boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK)
                return true;
            return false;
        }
    }
