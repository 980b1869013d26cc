/*
 * Callback for a chosen date, with a 1-based month as DateTimeDialog delivers it.
 */
package com.hy.onlineedu.view;

public interface DateSetListener {
	void onDateSet(int year, int month, int day);
}
