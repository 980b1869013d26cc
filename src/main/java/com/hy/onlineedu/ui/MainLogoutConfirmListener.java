/*
 * Confirms logout, in this order: marks the user session logged out, makes the home tab current,
 * checks the login menu entry and clears logoutDialogShowing.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

import com.hy.onlineedu.R;

final class MainLogoutConfirmListener implements DialogInterface.OnClickListener {
	final TabMainActivity activity;

	MainLogoutConfirmListener(TabMainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.activity.userSession.setLogout(true);
		this.activity.currentTab = this.activity.homeTab;
		this.activity.menuGroup.check(R.id.view_menu_login);
		this.activity.logoutDialogShowing = false;
	}
}
