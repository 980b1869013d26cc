/*
 * Forwards the register task's integer result to the LoginFragment given at construction, which
 * handles it in onRegister.
 */
package com.hy.onlineedu.ui.screen;

import com.hy.onlineedu.task.RegisterListener;

/** 注册结果交给登录表单. */
final class RegisterDoneListener implements RegisterListener {
	final LoginFragment fragment;

	RegisterDoneListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResult(int result) {
		fragment.onRegister(result);
	}
}
