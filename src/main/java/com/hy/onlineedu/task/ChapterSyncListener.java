/*
 * Receives an integer result code when a chapter sync finishes.
 */
package com.hy.onlineedu.task;

public interface ChapterSyncListener {
	void onResult(int result);
}
