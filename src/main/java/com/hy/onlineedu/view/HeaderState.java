/*
 * Four header states for a pull-to-refresh list: normal, pull, release and loading.
 */
package com.hy.onlineedu.view;

// 顶部当前状态
enum HeaderState {
	LV_HEADER_NORMAL, LV_HEADER_PULL_REFRESH, LV_HEADER_RELEASE_REFRESH, LV_HEADER_LOADING
}
