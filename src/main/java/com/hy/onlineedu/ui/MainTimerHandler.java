/*
 * Runs two timed actions on TabMainActivity, chosen by message code. Code 0 prompts for login only
 * when no user is logged in and the personal center is the current view. Code 1 re-checks
 * currentTab in the main menu group, and also in the front tab activity's menu bar when one
 * exists. Other codes are ignored.
 */
package com.hy.onlineedu.ui;

import android.os.Handler;
import android.os.Message;

import com.hy.onlineedu.R;

/**
 * 主界面的定时消息 (PollTimerTask) 和菜单的切换.
 */
final class MainTimerHandler extends Handler {
	final TabMainActivity activity;

	MainTimerHandler(TabMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// 未登录时在个人中心: 询问是否登录
			if (!activity.userSession.isLoggedIn() && activity.currentView == R.id.view_menu_personcenter) {
				activity.showLoginDialog();
			}
			break;
		case 1:
			// 菜单回到 currentTab (前台页面的菜单也一样)
			activity.menuGroup.check(activity.currentTab);
			// Both front and its menuBar may be null, so each is checked before use.
			if (BaseTabActivity.front != null && BaseTabActivity.front.menuBar != null) {
				BaseTabActivity.front.menuBar.check(activity.currentTab);
			}
			break;
		default:
			break;
		}
	}
}
