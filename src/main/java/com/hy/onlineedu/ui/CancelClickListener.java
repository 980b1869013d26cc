/*
 * Dialog button listener whose click does nothing; it holds the video view but never reads it.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final VideoTabView videoView;

    CancelClickListener(VideoTabView videoView)
    {
        this.videoView = videoView;
    }

    @Override
	public final void onClick(DialogInterface dialog, int which)
    {    	
    }
}
