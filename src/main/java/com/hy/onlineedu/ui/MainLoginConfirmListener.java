/*
 * Confirms the login prompt by checking the login entry of the main menu group. It also clears
 * loginDialogShowing.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

import com.hy.onlineedu.R;

final class MainLoginConfirmListener implements DialogInterface.OnClickListener {
	final TabMainActivity activity;

	MainLoginConfirmListener(TabMainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.activity.menuGroup.check(R.id.view_menu_login);
		this.activity.loginDialogShowing = false;
	}
}
