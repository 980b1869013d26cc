/*
 * Dialog key listener tied to a FreeSubjectView that keeps the back key away from the dialog.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class FreeSubjectBackKeyListener implements android.content.DialogInterface.OnKeyListener {
    FreeSubjectBackKeyListener(FreeSubjectView examView) {
        super();
        owner = examView;
    }

    // swallows the back key
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes both the key-down and key-up back events, so the dialog never
        // handles them; every other key returns false and passes through.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    final FreeSubjectView owner;
}
