/*
 * Receives NewsCountTask's result: 0 after updating counts, -1 on failure.
 */
package com.hy.onlineedu.task;

/**
 * 同步资讯数量监听器
 */
public interface NewsCountListener {
	void onResult(int result);
}
