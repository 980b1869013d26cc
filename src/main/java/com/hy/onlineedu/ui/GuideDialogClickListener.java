/*
 * Dialog button handler that cancels the dialog and then ends the guide through the activity's
 * finishGuide, whichever button was pressed.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class GuideDialogClickListener implements DialogInterface.OnClickListener {

	final GuideActivity activity;

	GuideDialogClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
		this.activity.finishGuide();
	}
}
