/*
 * Dialog key listener that holds a TabMainActivity reference; onKey never consumes an event, so
 * back and every other key keep the dialog's default behaviour.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class MainNoNetworkKeyListener implements
        android.content.DialogInterface.OnKeyListener {

    TabMainActivity activity;

    MainNoNetworkKeyListener(TabMainActivity activity) {
        this.activity = activity;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 不拦截任何按键
        return false;
    }

}
