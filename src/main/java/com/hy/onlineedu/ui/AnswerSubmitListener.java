/*
 * Dialog button handler that concatenates the exam page's answers in index order and submits them
 * with the selected record's third field parsed as an int.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class AnswerSubmitListener implements DialogInterface.OnClickListener {

	final ExamPage parent;

	AnswerSubmitListener(ExamPage parent) {
		this.parent = parent;
	}

	public final void onClick(final DialogInterface dialog, final int which) {

		String str = "";
		for (int i = 0; i < this.parent.answers.length; i++)
			str += this.parent.answers[i];

		// parseInt throws NumberFormatException if the third field is not a decimal integer, and
		// then nothing is submitted.
		ExamPage.submitExam(this.parent, str,
				Integer.parseInt(this.parent.selectedRecord.getThird()));
	}
}
