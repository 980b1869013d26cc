package com.hy.onlineedu.ui;

import android.content.DialogInterface;

import com.hy.onlineedu.entity.WideStringRecord;

final class ProblemVideoClickListener implements DialogInterface.OnClickListener {

	final ExamPage parent;

	private final WideStringRecord entity;
	private final String title;

	ProblemVideoClickListener(ExamPage parent, final WideStringRecord entity, 
			final String title) {
		this.parent = parent;
		this.entity = entity;
		this.title = title;
	}

	/**
	 * Plays the problem's video from the record's text2 and text17 with the captured title.
	 */
	public final void onClick(final DialogInterface dialog, final int which) {
		this.parent.playVideo(this.entity.getText2(), this.title,
				this.entity.getText17());
	}
}
