/*
 * Receives SectionSyncTask's result code once the section sync completes.
 */
package com.hy.onlineedu.task;

/**
 * 同步课节信息监听器
 */
public interface SectionSyncListener {
	void onResult(int result);
}
