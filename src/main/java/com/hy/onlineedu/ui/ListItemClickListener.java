package com.hy.onlineedu.ui;

import android.view.View;

import com.hy.onlineedu.entity.DatedStringRecord;

/**
 * Opens the subject at the index captured when the row was bound.
 */
final class ListItemClickListener implements android.view.View.OnClickListener {
    final SubjectListAdapter adapter;
    private final int index;

    ListItemClickListener(SubjectListAdapter car, int i)
    {
        adapter = car;
        index = i;
    }

    @Override
    public final void onClick(View view)
    {
        DatedStringRecord ds ;
        // The list must still contain that index when the row is clicked.
        ds = (DatedStringRecord)adapter.subjectList.get(index);
        adapter.exerciseView.selectedChapter = ds;
        ExerciseTabView exerciseView = adapter.exerciseView;
        // getSecond must be a decimal subject id, or NumberFormatException is thrown before
        // opening.
        int subjectId = Integer.parseInt(adapter.exerciseView.selectedChapter.getSecond());
        adapter.exerciseView.selectedChapter.getThird();
        ExerciseTabView.openChapter(exerciseView, subjectId);
    }
}
