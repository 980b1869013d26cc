/*
 * Dialog button handler that always closes the dialog. Only when it is built with
 * reloadAfterCancel set does it then ask the activity to refresh its main view.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class ConditionalActionClickListener implements
        android.content.DialogInterface.OnClickListener {
    final TabMainActivity activity;
    private final boolean reloadAfterCancel;

    ConditionalActionClickListener(TabMainActivity activity,
            boolean reloadAfterCancel) {
        this.activity = activity;
        this.reloadAfterCancel = reloadAfterCancel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

        // 需要重新处理主页面显示
        if (reloadAfterCancel) {
            activity.refreshMainView();
        }
    }
}
