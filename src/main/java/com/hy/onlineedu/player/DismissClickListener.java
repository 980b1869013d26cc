/*
 * Dialog button handler that dismisses the dialog on any button click, whatever the button id.
 */
package com.hy.onlineedu.player;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

	final HyFPlayer owner;

	DismissClickListener(HyFPlayer owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}
