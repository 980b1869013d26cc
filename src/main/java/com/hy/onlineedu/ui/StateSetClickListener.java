/*
 * Dialog button listener that sets the running TabFreeSubjectActivity's shared state to 21, the
 * same value set on Back and on question-number taps.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class StateSetClickListener implements DialogInterface.OnClickListener {
    final ExerciseTabView exerciseView;

    StateSetClickListener(ExerciseTabView exerciseTabView)
    {
        exerciseView = exerciseTabView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        TabFreeSubjectActivity.instance.state = 21;
    }
}
