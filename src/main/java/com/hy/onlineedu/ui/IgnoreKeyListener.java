package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Returns false for every key, leaving the dialog's key handling unchanged.
 */
final class IgnoreKeyListener implements DialogInterface.OnKeyListener{

    final VideoTabView videoView;

	IgnoreKeyListener(VideoTabView car)
	{
	    videoView = car;
	}

	@Override
	public final boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent)
	{
		return false;
	}
}
