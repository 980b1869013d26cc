/*
 * Background job that runs a full DataSync sync for the news screen behind a startup wait dialog.
 * The dialog opens in onStart and closes in onDone, before the result goes to handleSyncResult.
 */
package com.hy.onlineedu.ui;

import com.hy.onlineedu.R;
import com.hy.onlineedu.task.BackgroundCallback;
import com.hy.onlineedu.task.DataSync;
import com.hy.onlineedu.view.WaitDialog;

final class NewsLoadTaskCallback implements BackgroundCallback {
    final TabNewsActivity activity;

    NewsLoadTaskCallback(TabNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object doWork() {
        return DataSync.syncAll(activity);
    }

    @Override
    public void onDone(Object result) {
        // 移除Dialog
        if (activity.waitDialog != null) {
            activity.waitDialog.dismiss();
            // Nulling the field after the dismiss means a repeated onDone skips the dismiss.
            activity.waitDialog = null;
        }

        TabNewsActivity.handleSyncResult(activity, result);
    }

    @Override
    public void onStart() {
        activity.waitDialog = new WaitDialog(activity);
        activity.waitDialog.setMessage(R.string.splash_startup);
        activity.waitDialog.show();
    }
}
