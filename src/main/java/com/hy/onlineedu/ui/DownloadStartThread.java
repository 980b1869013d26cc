/*
 * Worker thread that starts a download for one item. It builds a DownloadTask from the item's
 * fields. It registers that task in the activity's task map under the file name unless that name
 * is already present. It then takes whatever task the map holds for that name as the item's task
 * and starts it, with progress going to the handler.
 */
package com.hy.onlineedu.ui;

import android.os.Handler;

import com.hy.onlineedu.imageloader.DownloadTask;

final class DownloadStartThread extends Thread {
    final DownloadItem item;
    private final Handler handler;

    DownloadStartThread(DownloadItem item, Handler handler) {
        this.item = item;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            // fileSize is a string; a non-numeric value throws here, and the catch below only
            // prints it, so no task is started.
            DownloadTask task = new DownloadTask(item.url,
                    item.fileName, item.savePath, Integer
                            .parseInt(item.fileSize), item.progressHandler,
                    item.activity);
            // 将下载任务加到后台任务列表中
            if (!item.activity.downloadTasks
                    .containsKey(item.fileName)) {
                synchronized (item.activity.downloadLock) {
                    item.activity.downloadTasks.put(item.fileName,
                            task);
                }
            }
            // 从后台任务列表中获取该任务
            if (item.activity.downloadTasks.size() != 0
                    && item.activity.downloadTasks.get(item.fileName) != null) {
                // Reading back from the map means a second start for the same file name runs the
                // task already registered, not the one just built.
                item.task = item.activity.downloadTasks
                        .get(item.fileName);
            }
            item.task
                    .start(new DownloadStartCallback(this, handler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
