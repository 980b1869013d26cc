/*
 * Returns false for every key, whatever its code or action, so the dialog's own key handling runs
 * just as it would with no listener set.
 */
package com.hy.onlineedu.ui.screen;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 询问是否用移动网络下载的对话框: 按键照常处理 (返回键关闭对话框, 不下载).
 */
final class MobileDownloadKeyListener implements DialogInterface.OnKeyListener {
	final DownloadConfirmListener confirm;

	MobileDownloadKeyListener(DownloadConfirmListener confirm) {
		this.confirm = confirm;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return false;
	}
}
