/*
 * Positive button of the mobile-network download dialog: starts the download through
 * FileFragment.startDownload, passing the host of the DownloadConfirmListener and the path, name
 * and URL captured when the listener was built.
 */
package com.hy.onlineedu.ui.screen;

import android.content.DialogInterface;

/**
 * 只有移动网络时, 用户确认用它下载.
 */
final class MobileDownloadOkListener implements DialogInterface.OnClickListener {
	final DownloadConfirmListener confirm;
	private final String filePath;
	private final String fileName;
	private final String fileUrl;

	MobileDownloadOkListener(DownloadConfirmListener confirm, String filePath, String fileName, String fileUrl) {
		this.confirm = confirm;
		this.filePath = filePath;
		this.fileName = fileName;
		this.fileUrl = fileUrl;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		FileFragment.startDownload(confirm.host, filePath, fileName, fileUrl);
	}
}
