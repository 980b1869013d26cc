package com.hy.onlineedu.ui;

import android.view.View;

import com.hy.onlineedu.entity.DatedStringRecord;

/**
 * Opens the chapter at the index captured when the row was bound.
 */
final class SubjectStartClickListener implements android.view.View.OnClickListener {
    final SubjectListAdapter adapter;
    private final int index;

    SubjectStartClickListener(SubjectListAdapter adapter, int index)
    {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final void onClick(View view)
    {
        // The list must still contain that index when the row is clicked.
        adapter.exerciseView.selectedChapter = (DatedStringRecord)adapter.subjectList.get(index);
        ExerciseTabView exerciseView = adapter.exerciseView;
        // getSecond must be a decimal chapter id, or NumberFormatException is thrown before
        // opening.
        int chapterId = Integer.parseInt(adapter.exerciseView.selectedChapter.getSecond());
        ExerciseTabView.openChapter(exerciseView, chapterId);
    }
}
