/*
 * Dialog key listener that consumes no keys: returning false for every key leaves Back and all
 * others to the dialog's default handling.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class VideoDownloadFailedKeyListener implements DialogInterface.OnKeyListener {
    final VideoTabView videoView;

    VideoDownloadFailedKeyListener(VideoTabView videoView)
    {
        this.videoView = videoView;
    }

    @Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        return false;
    }
}
