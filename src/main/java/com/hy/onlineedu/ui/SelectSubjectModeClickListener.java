/*
 * Dialog button listener that passes a constant mode and the message captured at construction to
 * the activity.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class SelectSubjectModeClickListener implements DialogInterface.OnClickListener {
	SelectSubjectModeClickListener(TabSelectSubjectActivity tabSelectSubjectActivity, String message) {
		super();
		owner = tabSelectSubjectActivity;
		mode = 3;
		this.message = message;
	}

	public final void onClick(DialogInterface dialoginterface, int which) {
		// Every click sends mode 3 with the captured message, whichever button was pressed.
		TabSelectSubjectActivity.access$1300(owner, mode, message);
	}

	final TabSelectSubjectActivity owner;
	private final int mode;
	private final String message;
}
