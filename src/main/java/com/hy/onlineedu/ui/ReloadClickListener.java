/*
 * Dialog button handler that calls the exam page's reload method.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class ReloadClickListener implements DialogInterface.OnClickListener {

	final ExamPage parent;

	ReloadClickListener(final ExamPage parent) {
		this.parent = parent;
	}

	/**
	 * Any button reloads the page.
	 */
	public final void onClick(final DialogInterface dialog, final int which) {
		this.parent.reload();
	}
}
