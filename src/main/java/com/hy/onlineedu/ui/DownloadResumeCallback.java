/*
 * Progress listener for a resumed download. It forwards every progress report to the given handler
 * as a new message with what set to 2; the reported value is not passed on.
 */
package com.hy.onlineedu.ui;

import android.os.Handler;
import android.os.Message;

import com.hy.onlineedu.imageloader.ProgressListener;

final class DownloadResumeCallback implements ProgressListener {
    final DownloadResumeThread resumeThread;

    private final Handler handler;

    DownloadResumeCallback(DownloadResumeThread resumeThread, Handler handler) {
        this.resumeThread = resumeThread;
        this.handler = handler;
    }

    @Override
    public void onProgress(int value) {
        Message message = new Message();
        message.what = 2;
        handler.sendMessage(message);
    }
}
