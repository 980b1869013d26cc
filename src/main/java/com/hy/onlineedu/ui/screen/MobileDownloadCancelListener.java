/*
 * Negative button of the mobile-network download dialog: dismisses the clicked dialog, then calls
 * dismissDialog on the host of the DownloadConfirmListener given at construction.
 */
package com.hy.onlineedu.ui.screen;

import android.content.DialogInterface;

/**
 * 只有移动网络时, 用户不用它下载: 关闭对话框, 不下载.
 */
final class MobileDownloadCancelListener implements DialogInterface.OnClickListener {
	final DownloadConfirmListener confirm;

	MobileDownloadCancelListener(DownloadConfirmListener confirm) {
		this.confirm = confirm;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		confirm.host.dismissDialog();
	}
}
