/*
 * Single selection within a parent: every child, the clicked view included, is cleared first, and
 * then only the clicked view is selected.
 */
package com.hy.onlineedu.util;

import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {

	/**
	 * 标出被点击的一项: 它选中, 同一父视图中的其他项取消选中.
	 */
	public static void handleClick(View view) {
		if (view.getParent() instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) view.getParent();
			for (int i = 0; i < parent.getChildCount(); i++) {
				parent.getChildAt(i).setSelected(false);
			}
		}
		view.setSelected(true);
	}
}
