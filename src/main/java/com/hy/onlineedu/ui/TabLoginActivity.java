/*
 * Shows, in one content area, the fragment that matches the session state, checked each time the
 * screen resumes, and offers a wait dialog for server requests. userName is static, so it is
 * shared across instances.
 */
package com.hy.onlineedu.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.hy.onlineedu.R;
import com.hy.onlineedu.ui.screen.LoginFragment;
import com.hy.onlineedu.ui.screen.UserInfoFragment;
import com.hy.onlineedu.view.WaitDialog;

/**
 * 登录页面: 未登录时是登录 / 注册表单 (LoginFragment), 注册成功后是注册结果
 * (RegisterResultFragment), 已登录时是个人资料和修改密码 (UserInfoFragment).
 */
public final class TabLoginActivity extends BaseTabActivity {

	/** 登录的用户名 (LoginFragment 登录成功时记下). */
	public static String userName;
	private WaitDialog waitDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_login);
	}

	/** 每次回到本页: 登录状态变了 (登录 / 注销) 就换成对应的页面. */
	@Override
	protected void onResume() {
		super.onResume();
		Fragment shown = getSupportFragmentManager().findFragmentById(R.id.login_content);
		boolean loggedIn = UserSession.get().isLoggedIn();
		// With no fragment shown, a switch always happens. When logged in while the login form is
		// shown, the fragment changes to UserInfoFragment. When logged out while a register result
		// is shown, false equals false, so no switch happens and the result stays.
		if (shown == null || loggedIn != (shown instanceof UserInfoFragment)) {
			switchFragment((loggedIn ? UserInfoFragment.class : LoginFragment.class).getName());
		}
	}

	/** 按类名显示本页的一个 Fragment. */
	public final void switchFragment(String className) {
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.login_content, Fragment.instantiate(this, className)).commit();
	}

	/** 请求服务器时显示等待对话框. */
	public final void showWait(int messageId) {
		// Each call creates a new dialog and replaces the stored reference, so dismissWait closes
		// the one created by the latest showWait.
		waitDialog = new WaitDialog(this);
		waitDialog.setMessage(messageId);
		waitDialog.show();
	}

	public final void dismissWait() {
		// The null check makes dismissWait harmless when it is called twice or before any
		// showWait.
		if (waitDialog != null) {
			waitDialog.dismiss();
			waitDialog = null;
		}
	}
}
