/*
 * Three-second timer that shows the given toast again on each one-second tick and once more when
 * it finishes.
 */
package com.hy.onlineedu.ui;

import android.os.CountDownTimer;
import android.widget.Toast;

final class ToastCountdownTimer extends CountDownTimer {
final VideoTabView videoView;
private final Toast toast;

ToastCountdownTimer(VideoTabView videoTabView, Toast toast)
{
    super(3000L, 1000L);
    videoView = videoTabView;
    this.toast = toast;
}

@Override
public final void onFinish()
{
    toast.show();
}

@Override
public final void onTick(long millisUntilFinished)
{
    toast.show();
}
}
