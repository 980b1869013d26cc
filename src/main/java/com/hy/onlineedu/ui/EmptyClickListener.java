/*
 * Dialog click listener with an empty onClick, for dialog buttons that need a listener but run no
 * action of their own.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

/**
 * 空的对话框点击事件
 */
final class EmptyClickListener implements DialogInterface.OnClickListener {
    /**
     * 当前ExercisePage的引用
     */
    final ExercisePage owner;

    EmptyClickListener(ExercisePage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
