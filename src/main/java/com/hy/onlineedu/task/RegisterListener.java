/*
 * Receives the integer code RegisterTask parses from the registration reply.
 */
package com.hy.onlineedu.task;

/**
 * 注册监听器
 */
public interface RegisterListener {
	void onResult(int result);
}
