/*
 * Timer task that asks the activity's handler to refresh, posting message 0 from the timer thread.
 */
package com.hy.onlineedu.ui;

import java.util.TimerTask;

final class PersonCenterRefreshTask extends TimerTask {
    PersonCenterRefreshTask(TabPersonCenterActivity tabPersonCenterActivity) {
        super();
        owner = tabPersonCenterActivity;
    }

    public final void run() {
        // While the activity is paused no message is sent, so that tick is dropped rather than
        // queued.
        if (!owner.paused) {
            owner.handler.sendEmptyMessage(0);
        }
    }

    final TabPersonCenterActivity owner;
}
