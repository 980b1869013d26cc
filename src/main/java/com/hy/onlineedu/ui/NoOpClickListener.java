/*
 * Dialog button handler with an empty onClick, so a press runs no page code.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
	
	final ExamPage parent;

	NoOpClickListener(final ExamPage parent) {
		this.parent = parent;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
	}
}
