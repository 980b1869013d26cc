package com.hy.onlineedu.view;

public interface Refreshable {
	/**
	 * Anything whose content can be reloaded through refresh().
	 */
	void refresh();
}
