/*
 * A video tab dialog button handler whose click does nothing and changes no tab state.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class VideoDialogCancelListener implements DialogInterface.OnClickListener {
	final VideoTabView videoTab;
	
	VideoDialogCancelListener(final VideoTabView videoTabView) {
		this.videoTab = videoTabView;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
