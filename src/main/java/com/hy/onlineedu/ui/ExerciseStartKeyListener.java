/*
 * Dialog key listener that returns true for the back key so the dialog stays open when back is
 * pressed; other keys return false and are handled as usual.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 屏蔽返回键的按键监听
 */
final class ExerciseStartKeyListener implements DialogInterface.OnKeyListener {
    /**
     * 当前ExercisePage的引用
     */
    final ExercisePage owner;

    ExerciseStartKeyListener(ExercisePage owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean result = false;
        // Any back event matches, down or up, because the event action is not checked.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            result = true;
        }
        return result;
    }
}
