package com.hy.onlineedu.ui;

import android.app.Dialog;
import android.view.View;

/**
 * View click handler that dismisses the dialog given at construction, so a view inside that
 * dialog's layout can close it.
 */
final class MoreDialogCloseListener implements View.OnClickListener {
    final TabMoreActivity activity;
    private final Dialog dialog;

    MoreDialogCloseListener(TabMoreActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
