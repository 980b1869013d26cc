/*
 * Main-thread handler that turns download messages into UI updates for one DownloadItem. A message
 * with what 0 carries the total size and sets the progress bar's maximum. A message with what 1
 * carries the bytes received so far; the handler computes the percentage from it and updates the
 * bar, the texts and the list. When the current length reaches the total, it switches the item to
 * its finished look and records completion in the database. It then releases the task and removes
 * it from the activity's shared task map.
 */
package com.hy.onlineedu.ui;

import android.os.Handler;
import android.os.Message;

import com.hy.onlineedu.R;

/**
 * 任务进度更新处理器
 */
final class DownloadProgressHandler extends Handler {
    /**
     * 文件总大小，单位：Byte
     */
    int fileLength = 1;
    /**
     * 当前下载百分比文本
     */
    String progressText = "0";
    /**
     * 当前下载百分比
     */
    double percent = 0;
    final DownloadItem item;

    DownloadProgressHandler(DownloadItem item) {
        this.item = item;
    }

    @Override
    public void handleMessage(Message msg) {
        int currentLength;
        switch (msg.what) {
        case 0:
            fileLength = msg.getData().getInt("filelength");
            item.progressBar.setMax(fileLength);
            break;
        case 1:
            // A zero total skips every update, which keeps the percentage below from becoming
            // infinite.
            if (fileLength != 0) {
                currentLength = msg.getData().getInt("currentlength");
                // The division is done in double: 512 of 2048 bytes gives 25.0, which
                // percentFormat turns into the text shown before "%".
                percent = currentLength * 100.0 / fileLength;
                progressText = item.activity.percentFormat
                        .format(percent);

                String progressLog = "current/total/progress:"
                        + currentLength + "/" + fileLength
                        + "/" + progressText;
                TabMoreActivity.getLogTag();
                item.progressBar.setProgress(currentLength);
                item.percentText.setText(progressText + "%");
                item.activity.refreshDownloadView();

                item.currentSizeText
                        .setText(item.activity
                                .formatSize(currentLength)
                                + " / ");
                item.totalSizeText.setText(item.activity
                        .formatSize(fileLength));

                // The finish steps run only when the reported length equals the total exactly.
                if (currentLength == fileLength) {
                    // 修改图标背景和底部字体
                    item.statusButton
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    null,
                                    item.activity
                                            .getResources()
                                            .getDrawable(
                                                    R.drawable.download_icon_finish),
                                    null, null);
                    item.statusButton
                            .setText(R.string.down_completed);
                    item.statusText
                            .setText(R.string.down_complete);
                    // 下载完成处理
                    TabMoreActivity.onDownloadFinished(item.activity, item.fileName);
                    // 更新数据库中数据
                    item.activity.downloadDb.markDownloadComplete(item.objectType, item.objectId);
                    // 使用完成，从后台下载进程中删除
                    if (item.activity.downloadTasks.size() != 0
                            && item.activity.downloadTasks
                                    .get(item.fileName) != null) {
                        // The task is released before it leaves the map; the size and null checks
                        // skip both steps when no task is registered under this file name.
                        item.activity.downloadTasks
                                .get(item.fileName)
                                .release();
                        // The removal holds downloadLock, the same lock DownloadStartThread holds
                        // when it puts tasks into this map.
                        synchronized (item.activity.downloadLock) {
                            item.activity.downloadTasks
                                    .remove(item.fileName);
                        }
                    }
                }
            }
            break;
        }
    }
}
