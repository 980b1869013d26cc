/*
 * Background job that fetches APK version information through DataSync. It hands the result to the
 * news activity's handleVersionInfo and shows no wait dialog.
 */
package com.hy.onlineedu.ui;

import com.hy.onlineedu.task.BackgroundCallback;
import com.hy.onlineedu.task.DataSync;

final class NewsListLoadCallback implements BackgroundCallback {
    final TabNewsActivity activity;

    NewsListLoadCallback(TabNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object doWork() {
        return DataSync.fetchApkVersionInfo();
    }
    
    @Override
    public void onDone(Object result) {
        TabNewsActivity.handleVersionInfo(activity, result);
    }

    @Override
    public void onStart() {
        // 不显示WAIT对话框.
    }
}
