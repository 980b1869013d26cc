package com.hy.onlineedu.ui;

import android.content.DialogInterface;

/**
 * Dialog button whose only effect is setting the shared activity state to 21.
 */
final class StateSetClickListener implements DialogInterface.OnClickListener {
    final ExerciseTabView exerciseView;

    StateSetClickListener(ExerciseTabView n)
    {
        exerciseView = n;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        TabFreeSubjectActivity.instance.state = 21;
    }
}
