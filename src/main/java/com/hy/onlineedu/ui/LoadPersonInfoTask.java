/*
 * Background job that syncs the sections of the activity's current lecture while a wait dialog is
 * shown. onStart opens the dialog and doWork calls DataSync with the lecture id. onDone closes the
 * dialog and then passes the result to handlePersonInfo.
 */
package com.hy.onlineedu.ui;

import com.hy.onlineedu.R;
import com.hy.onlineedu.task.BackgroundCallback;
import com.hy.onlineedu.task.DataSync;
import com.hy.onlineedu.view.WaitDialog;

final class LoadPersonInfoTask implements BackgroundCallback {
    final TabPersonCenterActivity activity;

    LoadPersonInfoTask(TabPersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object doWork() {
        // 获取课程对应的集数
        long lecture = activity.currentLecture.getId();
        return DataSync.syncLectureSections(activity,
                lecture);
    }

    @Override
    public void onDone(Object result) {
        // 移除Dialog
        if (activity.waitDialog != null) {
            activity.waitDialog.dismiss();
            // Clearing the field means a repeated onDone finds null and skips the dismiss.
            activity.waitDialog = null;
        }

        TabPersonCenterActivity.handlePersonInfo(activity, result);
    }

    @Override
    public void onStart() {
        activity.waitDialog = new WaitDialog(
                activity);
        activity.waitDialog.setMessage(R.string.waiting);
        activity.waitDialog.show();
    }
}
