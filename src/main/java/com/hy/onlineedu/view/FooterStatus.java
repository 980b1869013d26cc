/*
 * Same three footer constants as FooterState, declared as a separate type.
 */
package com.hy.onlineedu.view;

// 底部当前状态
enum FooterStatus {
	LV_FOOTER_NORMAL, LV_FOOTER_LOADING, LV_FOOTER_OVER
}
