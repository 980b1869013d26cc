/*
 * Dialog key listener that, on Back, sets the shared state field of the running
 * TabFreeSubjectActivity instance to 21, then still lets the dialog handle the key as usual.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyStateListener implements DialogInterface.OnKeyListener {
    final ExerciseTabView exerciseView;
    
    BackKeyStateListener(ExerciseTabView exerciseView)
    {
    	this.exerciseView = exerciseView;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        // Returning false leaves the event unconsumed, so default dialog handling
        // still runs.
        if(keyCode == KeyEvent.KEYCODE_BACK){
        	TabFreeSubjectActivity.instance.state = 21;
        }
        return false;
    }
}
