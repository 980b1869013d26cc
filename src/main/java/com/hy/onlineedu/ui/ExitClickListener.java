/*
 * Dialog click listener that only sets the shared TabPersonCenterActivity.instance state to 21,
 * the same value BackKeyExitListener sets on back.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

/**
 * 点击时设置页面状态
 */
final class ExitClickListener implements DialogInterface.OnClickListener {
    /**
     * 当前ExercisePage的引用
     */
    final ExercisePage owner;

    ExitClickListener(ExercisePage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TabPersonCenterActivity.instance.state = 21;
    }
}
