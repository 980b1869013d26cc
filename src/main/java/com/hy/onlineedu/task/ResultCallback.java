/*
 * Receives a task's result along with the request code that tells the caller which request
 * produced it.
 */
package com.hy.onlineedu.task;

public interface ResultCallback {
	public void onResult(int requestCode, Object result);
}
