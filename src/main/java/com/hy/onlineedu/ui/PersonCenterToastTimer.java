/*
 * Countdown that keeps a toast on screen for about three seconds by showing it again on each tick.
 */
package com.hy.onlineedu.ui;

import android.os.CountDownTimer;
import android.widget.Toast;

final class PersonCenterToastTimer extends CountDownTimer {
    PersonCenterToastTimer(TabPersonCenterActivity activity, Toast toast) {
        // Runs 3000 ms in total with a tick every 1000 ms; the caller must call start.
        super(3000L, 1000L);
        owner = activity;
        this.toast = toast;
    }

    public final void onFinish() {
        toast.show();
    }

    public final void onTick(long millisUntilFinished) {
        toast.show();
    }

    final TabPersonCenterActivity owner;
    private final Toast toast;
}
