/*
 * Mutable holder for a parsed login reply: an integer result code plus the account's id, name,
 * password, mail, userMd5 value and last login time, all stored as strings. Plain getters and
 * setters do no checks, so any field the parser leaves unset stays null.
 */
package com.hy.onlineedu.entity;

public final class LoginResult {
	/**
	 * Defaults to 0; LoginAndSaveTask treats 0 as a successful login and returns any other value
	 * as its error code.
	 */
	private int    resultCode;
	private String userId;
	private String userName;
	private String userPwd;
	private String userMail;
	private String userMd5;
	private String lastLoginTime;
	
	
	public final int getResultCode() {
		return resultCode;
	}
	public final void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
	public final void setUserId(String userId) {
		this.userId = userId;
	}
	public final String getUserId() {
		return userId;
	}
	public final void setUserName(String userName) {
		this.userName = userName;
	}
	public final String getUserName() {
		return userName;
	}
	public final void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}
	public final String getUserPwd() {
		return userPwd;
	}
	public final void setUserMail(String userMail) {
		this.userMail = userMail;
	}
	public final String getUserMail() {
		return userMail;
	}
	public final void setUserMd5(String userMd5) {
		this.userMd5 = userMd5;
	}
	public final String getUserMd5() {
		return userMd5;
	}
	public final void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}
	public final String getLastLoginTime() {
		return lastLoginTime;
	}
}
