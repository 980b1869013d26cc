/*
 * Dialog key listener that returns false for every key, so no key is consumed and the dialog's
 * usual handling applies.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class IgnoreKeyListener implements DialogInterface.OnKeyListener{

    final VideoTabView videoView;

	IgnoreKeyListener(VideoTabView videoView)
	{
	    this.videoView = videoView;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		return false;
	}
}
