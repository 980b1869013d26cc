/*
 * Receives the integer result of a course sync run by CourseSyncTask.
 */
package com.hy.onlineedu.task;

/**
 * 同步课程信息监听器
 */
public interface CourseSyncListener {
	void onResult(int result);
}
