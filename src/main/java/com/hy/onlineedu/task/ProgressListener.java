/*
 * Callback taking a count and an accompanying object to report progress.
 */
package com.hy.onlineedu.task;

public interface ProgressListener {
	void onProgress(int count, Object param);
}
