package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class MainDialogKeyListener2 implements
        android.content.DialogInterface.OnKeyListener {

    TabMainActivity activity;

    MainDialogKeyListener2(TabMainActivity activity) {
        this.activity = activity;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 不拦截任何按键
        return false;
    }

}
