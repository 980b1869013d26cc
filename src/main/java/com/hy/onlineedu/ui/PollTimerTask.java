/*
 * Timer task that, on each run, posts an empty message with what 0 to the shared timerHandler.
 * While the activity is paused, it posts nothing.
 */
package com.hy.onlineedu.ui;

import java.util.TimerTask;

/**
 * 定时向主界面发送消息的任务.
 */
final class PollTimerTask extends TimerTask {
    final TabMainActivity activity;

    PollTimerTask(TabMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.paused) {
            TabMainActivity.timerHandler.sendEmptyMessage(0);
        }
    }
}
