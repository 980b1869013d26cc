/*
 * Dialog key listener that consumes the back key by returning true, so back does not cancel the
 * dialog; every other key returns false and keeps its default handling.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 屏蔽返回键的按键监听
 */
final class ExercisePageBackKeyListener implements DialogInterface.OnKeyListener {
    /**
     * 当前ExercisePage的引用
     */
    final ExercisePage owner;

    ExercisePageBackKeyListener(ExercisePage owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean result = false;
        // The event action is not checked, so both the down and the up event of the back key are
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            result = true;
        }
        return result;
    }
}
