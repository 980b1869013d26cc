/*
 * Dialog button that submits the exam with values fixed when the dialog was built;
 * ExamPage.finishExam passes the answer keys and the time limit in minutes, which arrives here as
 * category.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class ExamSubmitClickListener implements DialogInterface.OnClickListener {

	final ExamPage parent;

	private final String answer;

	private final int category;

	ExamSubmitClickListener(ExamPage parent, final String answer, 
			final int category) {
		this.parent = parent;
		this.answer = answer;
		this.category = category;
	}

	/**
	 * Submits the answer and category captured when the dialog was built.
	 */
	public final void onClick(final DialogInterface dialog, final int which) {
		ExamPage.submitExam(this.parent, this.answer, this.category);
	}
}
