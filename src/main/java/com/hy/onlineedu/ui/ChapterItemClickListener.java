/*
 * Handles a tap on one row of the exercise chapter list. It looks up the chapter at the row's
 * position, makes it the exercise tab's current chapter and starts that chapter by its numeric id.
 */
package com.hy.onlineedu.ui;

import android.view.View;

import com.hy.onlineedu.entity.DatedStringRecord;

final class ChapterItemClickListener implements View.OnClickListener {
	final ExerciseChapterAdapter chapterAdapter;
	private final int position;
	
	ChapterItemClickListener(ExerciseChapterAdapter exerciseChapterAdapter, int position) {
		this.chapterAdapter = exerciseChapterAdapter;
		this.position = position;
	}

	public final void onClick(View view) {
		DatedStringRecord dsRecord = (DatedStringRecord)this.chapterAdapter.chapters.get(this.position);
		this.chapterAdapter.exerciseTab.currentChapter = dsRecord;
		// getSecond must hold a decimal integer, or parseInt throws NumberFormatException before
		// startChapter runs.
		int chapterId = Integer.parseInt(this.chapterAdapter.exerciseTab.currentChapter.getSecond());
		this.chapterAdapter.exerciseTab.currentChapter.getThird();
		this.chapterAdapter.exerciseTab.startChapter(chapterId);
	}
}
