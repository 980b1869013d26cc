/*
 * Handles a ChoiceDialog list pick by recording the index, setting the value and dismissing the
 * dialog.
 */
package com.hy.onlineedu.player;

import android.content.DialogInterface;

final class OptionSelectListener implements DialogInterface.OnClickListener {

	final ChoiceDialog owner;

	OptionSelectListener(ChoiceDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.owner.selectedIndex = which;
		// Joins basePath, a slash and the picked option, e.g. "/sd" and "a.mp4" give "/sd/a.mp4".
		this.owner.updateValue(this.owner.basePath + "/" + this.owner.options[this.owner.selectedIndex]);
		dialog.dismiss();
	}
}
