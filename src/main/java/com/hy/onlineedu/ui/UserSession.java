/*
 * Keeps three login flags in one shared instance, and every accessor is synchronized on it.
 * setLoggedIn(true) clears logout and setLogout(true) clears loggedIn, so the two are never both
 * true. Starting a login sets loggedIn, while a user's sign-out sets logout. The remembered flag
 * is independent of both.
 */
package com.hy.onlineedu.ui;

/**
 * 登录状态, 全程序一份 (TabMainActivity 的 userSession / session, 其他页面的 loginState).
 */
public final class UserSession {

	private static final UserSession INSTANCE = new UserSession();

	private boolean loggedIn;
	private boolean remembered;
	private boolean logout;

	public static UserSession get() {
		return INSTANCE;
	}

	public final synchronized boolean isLoggedIn() {
		return loggedIn;
	}

	/** 登录成功时置 true; 同时清除注销标记. */
	public final synchronized void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
		if (loggedIn) {
			logout = false;
		}
	}

	/** 是否记住登录 (自动登录). */
	public final synchronized boolean isRemembered() {
		return remembered;
	}

	public final synchronized void setRemembered(boolean remembered) {
		this.remembered = remembered;
	}

	/** 用户主动注销: 注销后不再是登录状态. */
	public final synchronized boolean isLogout() {
		return logout;
	}

	public final synchronized void setLogout(boolean logout) {
		this.logout = logout;
		if (logout) {
			loggedIn = false;
		}
	}
}
