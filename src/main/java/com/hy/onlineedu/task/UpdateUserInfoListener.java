/*
 * Receives the integer code UpdateUserInfoTask parses from the server reply.
 */
package com.hy.onlineedu.task;

/**
 * 更新用户信息监听器
 *
 */
public interface UpdateUserInfoListener {
	void onResult(int result);
}
