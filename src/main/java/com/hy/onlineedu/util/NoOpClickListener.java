/*
 * Dialog button handler with an empty body, so clicking the button runs no code of its own.
 */
package com.hy.onlineedu.util;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {

	final ApkDownloader owner;

	NoOpClickListener(ApkDownloader owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}
