/*
 * Progress listener used when a download first starts. On every report it posts a message with
 * what 2 to the handler and leaves out the progress value.
 */
package com.hy.onlineedu.ui;

import android.os.Handler;
import android.os.Message;

import com.hy.onlineedu.imageloader.ProgressListener;

final class DownloadStartCallback implements ProgressListener {
    final DownloadStartThread downloadThread;
    private final Handler handler;

    DownloadStartCallback(DownloadStartThread downloadThread, Handler handler) {
        this.downloadThread = downloadThread;
        this.handler = handler;
    }

    @Override
    public void onProgress(int value) {
        Message message = new Message();
        message.what = 2;
        handler.sendMessage(message);
    }
}
