/*
 * Worker thread that resumes the item's existing download task, if one is set, and routes progress
 * to the handler through a DownloadResumeCallback. Any exception is only printed.
 */
package com.hy.onlineedu.ui;

import android.os.Handler;

final class DownloadResumeThread extends Thread {
    final DownloadItem item;
    private final Handler handler;

    DownloadResumeThread(DownloadItem item, Handler handler) {
        this.item = item;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            if (item.task != null) {
                item.task.resume(new DownloadResumeCallback(
                        this, handler));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
