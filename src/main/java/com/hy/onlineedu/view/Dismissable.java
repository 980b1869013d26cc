/*
 * Contract for anything that can be closed with a single dismiss call.
 */
package com.hy.onlineedu.view;

public interface Dismissable {
	void dismiss();
}
