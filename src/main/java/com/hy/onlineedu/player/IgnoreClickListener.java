/*
 * Dialog button handler with an empty body, so a click runs no code of its own.
 */
package com.hy.onlineedu.player;

import android.content.DialogInterface;

final class IgnoreClickListener implements DialogInterface.OnClickListener {

	final HyFPlayer owner;

	IgnoreClickListener(HyFPlayer owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
	}
}
