/*
 * Dialog button listener with an empty click handler; it stores the video view but never uses it.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
final VideoTabView videoView;

DismissClickListener(VideoTabView videoView)
{
    this.videoView = videoView;
}

@Override
public final void onClick(DialogInterface dialog, int which)
{
}
}
