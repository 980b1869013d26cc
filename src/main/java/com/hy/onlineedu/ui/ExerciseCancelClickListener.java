/*
 * Dialog button listener whose click does nothing, leaving the exercise view and the shared state
 * untouched.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class ExerciseCancelClickListener implements DialogInterface.OnClickListener {
    final ExerciseTabView exerciseView;

    ExerciseCancelClickListener(ExerciseTabView exerciseView)
    {
        this.exerciseView = exerciseView;
    }

    @Override
	public final void onClick(DialogInterface dialog, int which)
    {
    }
}
