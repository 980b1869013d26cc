/*
 * Dialog click listener that starts a new ExerciseCountDownTimer for the given seconds on the
 * owner, replacing any timer already there.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

/**
 * 创建计时器的点击事件
 */
final class StartTimerClickListener implements DialogInterface.OnClickListener {
    /**
     * 当前ExercisePage的引用
     */
    final ExercisePage owner;

    private final int seconds;

    StartTimerClickListener(ExercisePage owner, int seconds) {
        this.owner = owner;
        this.seconds = seconds;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.timer == null) {
        	// Seconds become milliseconds here: 90 seconds gives 90000.
        	owner.timer = new ExerciseCountDownTimer(owner, seconds * 1000);
            owner.timer.start();
        } else {
        	// The old timer is cancelled first so its countdown stops before the replacement
        	// starts.
        	owner.timer.cancel();
        	owner.timer = null;
        	owner.timer = new ExerciseCountDownTimer(owner, seconds * 1000);
            owner.timer.start();
        }
    }
}
