package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class ReloadClickListener implements DialogInterface.OnClickListener {

	final ExamFragment parent;

	ReloadClickListener(final ExamFragment examFragment) {
		this.parent = examFragment;
	}

	/**
	 * Any button reloads the fragment.
	 */
	public final void onClick(final DialogInterface dialog, final int which) {
		this.parent.reload();
	}
}
