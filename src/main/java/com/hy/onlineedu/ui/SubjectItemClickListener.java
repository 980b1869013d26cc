package com.hy.onlineedu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.hy.onlineedu.entity.DatedStringRecord;

final class SubjectItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	
    final ExerciseTabView exerciseView;

    SubjectItemClickListener(ExerciseTabView exerciseTabView)
    {
        exerciseView = exerciseTabView;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // The selection only updates when chapters are loaded. With an empty or null list, the
        // previously selected chapter opens again.
        if(exerciseView.chapters != null && exerciseView.chapters.size() != 0){
        	exerciseView.selectedChapter = (DatedStringRecord)exerciseView.chapters.get(position);
        }
        if(exerciseView.selectedChapter != null){
        	// getSecond must hold a decimal chapter id, or parseInt throws NumberFormatException
        	// before anything opens.
        	int chapterId = Integer.parseInt(exerciseView.selectedChapter.getSecond());
        	exerciseView.selectedChapter.getThird();
        	ExerciseTabView.openChapter(exerciseView, chapterId);
        }
    }
	
}
