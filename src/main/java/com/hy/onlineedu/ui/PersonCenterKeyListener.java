/*
 * Key listener for person center dialogs. Returning false for every key leaves the dialog's
 * default key handling in place, back included.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class PersonCenterKeyListener implements
        android.content.DialogInterface.OnKeyListener {
    final TabPersonCenterActivity activity;

    PersonCenterKeyListener(TabPersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 不拦截任何按键
        return false;
    }
}
