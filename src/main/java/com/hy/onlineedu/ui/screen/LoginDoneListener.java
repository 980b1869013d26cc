/*
 * Forwards the login task's integer result to the LoginFragment given at construction, which
 * handles it in onLogin.
 */
package com.hy.onlineedu.ui.screen;

import com.hy.onlineedu.task.LoginAndSaveListener;

/** 登录结果交给登录表单. */
final class LoginDoneListener implements LoginAndSaveListener {
	final LoginFragment fragment;

	LoginDoneListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResult(int result) {
		fragment.onLogin(result);
	}
}
