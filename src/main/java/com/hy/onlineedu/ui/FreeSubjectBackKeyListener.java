package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Dialog key listener that consumes back, so the back button cannot cancel the dialog.
 */
final class FreeSubjectBackKeyListener implements android.content.DialogInterface.OnKeyListener {
    FreeSubjectBackKeyListener(FreeSubjectView freesubjectview) {
        super();
        owner = freesubjectview;
    }

    // swallows the back key (key code 4)
    public final boolean onKey(DialogInterface dialoginterface, int keyCode, KeyEvent keyevent) {
        // Every other key returns false and keeps the dialog's default handling.
        return keyCode == 4;
    }

    final FreeSubjectView owner;
}
