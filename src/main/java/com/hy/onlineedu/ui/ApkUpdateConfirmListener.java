/*
 * Confirm handler for an update dialog. It closes the dialog, builds an ApkDownloader from the
 * activity's versionInfo URL, keeps it on the activity and starts it.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.util.Log;

import com.hy.onlineedu.util.ApkDownloader;

final class ApkUpdateConfirmListener implements
        android.content.DialogInterface.OnClickListener {
    final TabMainActivity activity;

    ApkUpdateConfirmListener(TabMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 启动后台更新线程前自动退出选择对话框.
        dialog.cancel();

        Log.w("", "starting loading apk file from server bec updateing.");
        // versionInfo must already be set on the activity, or getApkUrl fails before anything is
        // started.
        activity.apkDownloader = new ApkDownloader(activity, activity.versionInfo
                .getApkUrl());
        activity.apkDownloader.start();
    }
}
