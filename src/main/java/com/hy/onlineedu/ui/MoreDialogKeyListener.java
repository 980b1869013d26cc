package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener for dialogs on the more screen. Returning false for every key, back included,
 * leaves each key to the dialog's default handling.
 */
final class MoreDialogKeyListener implements DialogInterface.OnKeyListener {

    final TabMoreActivity activity;

    MoreDialogKeyListener(TabMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 不拦截任何按键
        return false;
    }
}
