/*
 * View click handler that dismisses the dialog passed in. Unlike cancel, dismiss does not fire the
 * dialog's cancel listener, only its dismiss listener.
 */
package com.hy.onlineedu.ui;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭本对话框监听器.
 */
final class MoreDialogDismissListener implements View.OnClickListener {

    private final Dialog dialog;

    final TabMoreActivity activity;

    MoreDialogDismissListener(TabMoreActivity activity, Dialog dialog) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

    }
}
