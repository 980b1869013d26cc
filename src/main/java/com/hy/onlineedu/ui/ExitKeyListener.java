/*
 * Dialog key listener that consumes Back so the dialog cannot be closed with it; all other keys
 * return false and get normal handling.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ExitKeyListener implements DialogInterface.OnKeyListener {
	
final ExerciseTabView exerciseView;

ExitKeyListener(ExerciseTabView exerciseView)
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
