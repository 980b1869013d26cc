package com.hy.onlineedu.ui;

import android.content.DialogInterface;

/**
 * Dialog click listener for the more screen whose onClick takes no action and leaves the dialog
 * and activity as they are.
 */
final class MoreDialogNoopListener implements DialogInterface.OnClickListener {
    final TabMoreActivity activity;

    MoreDialogNoopListener(TabMoreActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 不做任何处理
    }
}
