/*
 * Dialog key listener that, on the back key, sets the shared TabPersonCenterActivity state to 21.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 按返回键时设置页面状态,不拦截按键
 */
final class BackKeyExitListener implements DialogInterface.OnKeyListener {
    /**
     * 当前ExercisePage的引用
     */
    final ExercisePage owner;

    BackKeyExitListener(ExercisePage owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Stays false for every key, so the back key still gets the dialog's default handling
        // after the state change.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            TabPersonCenterActivity.instance.state = 21;
        }
        return result;
    }
}
