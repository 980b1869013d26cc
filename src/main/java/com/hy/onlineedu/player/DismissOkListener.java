/*
 * Dialog button handler that dismisses the dialog for whichever button is pressed; the button
 * value is ignored.
 */
package com.hy.onlineedu.player;

import android.content.DialogInterface;

final class DismissOkListener implements DialogInterface.OnClickListener {

	final HyFPlayer owner;

	DismissOkListener(HyFPlayer owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
