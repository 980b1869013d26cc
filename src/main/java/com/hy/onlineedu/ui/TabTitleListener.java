/*
 * Lets tab content read the current tab index and report switches by tab id.
 */
package com.hy.onlineedu.ui;

/**
 * 标签页宿主（SubjectTabView、CourseTabView）交给各标签页内容的回调：当前标签与标签切换。
 */
public interface TabTitleListener {
	int getCurrentTab();

	void onTabChanged(String tabId);
}
