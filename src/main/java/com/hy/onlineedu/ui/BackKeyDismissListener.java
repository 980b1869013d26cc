/*
 * Dialog key listener that swallows Back: returning true marks the event handled, so the dialog's
 * default Back handling never runs, while every other key passes through.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    final ExerciseTabView exerciseView;

    BackKeyDismissListener(ExerciseTabView exerciseView)
    {
        this.exerciseView = exerciseView;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
	}
	return false;
    }
}
