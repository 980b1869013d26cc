package com.hy.onlineedu.ui;

import android.content.DialogInterface;

/**
 * Dialog button handler for the more screen. It cancels the dialog it was clicked in, which also
 * fires that dialog's cancel listener if one is set.
 */
final class MoreDialogCancelListener implements DialogInterface.OnClickListener {
    final TabMoreActivity activity;

    MoreDialogCancelListener(TabMoreActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
