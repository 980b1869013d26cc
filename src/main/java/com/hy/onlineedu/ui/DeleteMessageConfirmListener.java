/*
 * Confirm handler for deleting one message. On click it starts a DeleteMessageTask for the stored
 * message id and passes itself, so the task can reach the activity when it is done.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

import com.hy.onlineedu.task.BackgroundTask;

final class DeleteMessageConfirmListener implements
        android.content.DialogInterface.OnClickListener {
    final TabPersonCenterActivity activity;

    private final String messageId;

    DeleteMessageConfirmListener(TabPersonCenterActivity activity,
            String messageId) {
        this.activity = activity;
        this.messageId = messageId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 后台删除消息
        BackgroundTask.start(new DeleteMessageTask(this, messageId));

    }
}
