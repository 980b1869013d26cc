/*
 * Receives the integer code CheckLoginTask produces from a login check.
 */
package com.hy.onlineedu.task;

/**
 * 处理结果监听器.
 */
public interface ResultListener {
	void onResult(int nResult);
}
