/*
 * Dialog button listener that hands a message captured at construction to the owning activity when
 * clicked.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class SelectSubjectMessageClickListener implements DialogInterface.OnClickListener {
	SelectSubjectMessageClickListener(TabSelectSubjectActivity tabSelectSubjectActivity, String message) {
		super();
		owner = tabSelectSubjectActivity;
		this.message = message;
	}

	public final void onClick(DialogInterface dialoginterface, int which) {
		// Which button was pressed does not matter; the captured message always goes to
		// access$2000.
		TabSelectSubjectActivity.access$2000(owner, message);
	}

	final TabSelectSubjectActivity owner;
	private final String message;
}
