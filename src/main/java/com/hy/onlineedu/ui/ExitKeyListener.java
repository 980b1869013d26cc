package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ExitKeyListener implements DialogInterface.OnKeyListener {
	
final ExerciseTabView exerciseView;

ExitKeyListener(ExerciseTabView n)
{
    exerciseView = n;
}

@Override
public final boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent)
{
	// Swallowing back means it cannot close the dialog; other keys pass through.
	if (i == KeyEvent.KEYCODE_BACK) {
        return true;
}
return false;
}
}
