package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyStateListener implements DialogInterface.OnKeyListener {
    final ExerciseTabView exerciseView;
    
    BackKeyStateListener(ExerciseTabView n)
    {
    	exerciseView = n;
    }

    @Override
    public final boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent)
    {
        // Key code 4 is KEYCODE_BACK. Returning false leaves the event unconsumed, so default
        // dialog handling still runs.
        if(i == 4){
        	TabFreeSubjectActivity.instance.state = 21;
        }
        return false;
    }
}
