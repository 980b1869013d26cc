/*
 * Dialog button listener with an empty onClick; the captured exercise view is kept but never read.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class ExerciseOkClickListener implements DialogInterface.OnClickListener {
final ExerciseTabView exerciseView;

ExerciseOkClickListener(ExerciseTabView exerciseView)
{
    this.exerciseView = exerciseView;
}

@Override
public final void onClick(DialogInterface dialog, int which)
{
}
}
