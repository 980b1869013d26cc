/*
 * Countdown of 3000 ms with 1000 ms ticks that shows the same toast on each tick and once more on
 * finish, keeping the message on screen while it runs.
 */
package com.hy.onlineedu.ui;

import android.os.CountDownTimer;
import android.widget.Toast;

/**
 * 3秒内每秒显示一次提示的计时器
 */
final class ExercisePageToastTimer extends CountDownTimer {
    final ExercisePage owner;

    private final Toast toast;

    ExercisePageToastTimer(ExercisePage owner, Toast toast) {
        super(3000L, 1000L);
    	this.owner = owner;
        this.toast = toast;
    }

    @Override
    public void onFinish() {
        toast.show();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        toast.show();
    }
}
