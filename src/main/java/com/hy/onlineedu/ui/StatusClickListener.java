/*
 * Dialog button handler that sets the person-center activity's shared viewState to 31 on any
 * button press.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class StatusClickListener implements DialogInterface.OnClickListener {

	final ExamPage parent;

	StatusClickListener(final ExamPage parent) {
		this.parent = parent;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
        TabPersonCenterActivity.instance.viewState = 31;
	}
}
