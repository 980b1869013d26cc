package com.hy.onlineedu.view;

public interface RefreshListener {
	/**
	 * Refreshing and loading more are separate callbacks. An implementer must handle both.
	 */
	public void onRefresh();
	public void onLoadMore();
}
