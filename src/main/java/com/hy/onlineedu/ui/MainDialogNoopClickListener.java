/*
 * Dialog click listener whose onClick takes no action and changes neither the dialog nor the
 * activity.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class MainDialogNoopClickListener implements DialogInterface.OnClickListener {
    TabMainActivity activity;

    MainDialogNoopClickListener(TabMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // 不做任何处理
    }
}
