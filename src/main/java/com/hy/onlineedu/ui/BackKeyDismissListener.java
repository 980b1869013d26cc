package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    final ExerciseTabView exerciseView;

    BackKeyDismissListener(ExerciseTabView n)
    {
        exerciseView = n;
    }

    @Override
    public final boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent)
    {
    	// Consuming back keeps the dialog from closing on it. All other keys fall through to
    	// default handling.
    	if (i == KeyEvent.KEYCODE_BACK) {
            return true;
	}
	return false;
    }
}
