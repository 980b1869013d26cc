/*
 * Hooks BackgroundTask invokes: onStart first, doWork on a worker thread, then onDone.
 */
package com.hy.onlineedu.task;

/**
 * 后台任务的回调接口.
 */
public interface BackgroundCallback {
	Object doWork();
	void onStart();
	void onDone(Object result);
}
