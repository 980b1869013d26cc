/*
 * A video tab dialog button handler with an empty click; it only keeps a reference to the tab.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class VideoDialogDismissListener implements DialogInterface.OnClickListener {
	final VideoTabView videoTab;
	
	VideoDialogDismissListener(final VideoTabView videoTab) {
		this.videoTab = videoTab;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
