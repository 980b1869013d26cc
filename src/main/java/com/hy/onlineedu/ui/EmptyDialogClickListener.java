/*
 * Dialog click listener whose onClick does nothing, so the button it is set on runs no code of its
 * own for ExercisePage.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

/**
 * 空的对话框的点击事件
 */
final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 当前ExercisePage的引用
     */
    final ExercisePage owner;

    EmptyDialogClickListener(ExercisePage owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
