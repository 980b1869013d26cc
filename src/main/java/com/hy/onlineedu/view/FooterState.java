/*
 * Three footer states for a list: normal, loading and over.
 */
package com.hy.onlineedu.view;

// 底部当前状态
enum FooterState {
	LV_FOOTER_NORMAL, LV_FOOTER_LOADING, LV_FOOTER_OVER
}
