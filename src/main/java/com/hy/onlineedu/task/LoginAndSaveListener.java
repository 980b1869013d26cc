/*
 * Receives the integer code LoginAndSaveTask computes after logging in.
 */
package com.hy.onlineedu.task;

/**
 * 登陆后保存数据监听器
 */
public interface LoginAndSaveListener {
	void onResult(int result);
}
