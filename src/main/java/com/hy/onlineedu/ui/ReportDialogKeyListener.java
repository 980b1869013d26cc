/*
 * Dialog key listener that returns false for every key, so no key is consumed, back included, and
 * the dialog's default key handling always runs.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 不拦截任何按键的监听类
 */
final class ReportDialogKeyListener implements DialogInterface.OnKeyListener {
    /**
     * 当前ReportPage的引用
     */
    final ReportPage owner;

    ReportDialogKeyListener(ReportPage owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }
}
