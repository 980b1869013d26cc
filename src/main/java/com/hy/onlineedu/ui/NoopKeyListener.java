package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Never consumes a key, so every key keeps default dialog handling.
 */
final class NoopKeyListener implements DialogInterface.OnKeyListener {
    final VideoTabView videoView;

    NoopKeyListener(VideoTabView car)
    {
        videoView = car;
    }

    @Override
	public final boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent)
    {
        return false;
    }
}
