/*
 * Handles the confirm button of a FileFragment download prompt by choosing a path based on the
 * network. It starts the download directly, asks a second time before using mobile data, or
 * refuses with a toast. The file path, name and URL are passed on to whichever listener finally
 * starts the download.
 */
package com.hy.onlineedu.ui.screen;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.hy.onlineedu.R;
import com.hy.onlineedu.prefs.AppPreferences;
import com.hy.onlineedu.util.NetworkUtils;
import com.hy.onlineedu.view.ToastUtils;

final class DownloadConfirmListener implements DialogInterface.OnClickListener {
	final FileFragment host;
	private final String filePath;
	private final String fileName;
	private final String fileUrl;
	
	DownloadConfirmListener(FileFragment fileFragment, String filePath, String fileName, String fileUrl) {
		super();
		this.host = fileFragment;
		this.filePath = filePath;
		this.fileName = fileName;
		this.fileUrl = fileUrl;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The download starts right away when Wi-Fi is up or mobile data is not connected, so only
		// a mobile-only connection reaches the preference check below.
		if (NetworkUtils.isWifiConnected(this.host.activity) || !NetworkUtils.isMobileConnected(this.host.activity)) {
			FileFragment.startDownload(this.host, filePath, fileName, fileUrl);
		} else if (AppPreferences.isAllow3gDownload(this.host.activity)) {
			new AlertDialog.Builder(host.activity).setIcon(R.drawable.info).setTitle(R.string.confirm_wanring)
					.setMessage(R.string.alert_3g_file_download)
					.setPositiveButton(R.string.quit_button_ok, new MobileDownloadOkListener(this, filePath, fileName, fileUrl))
					.setNegativeButton(R.string.quit_button_cancel, new MobileDownloadCancelListener(this)).setOnKeyListener(new MobileDownloadKeyListener(this))
					.show();
		} else {
			// Mobile downloads are switched off in preferences, so the user is told and the host's
			// dialog is closed.
			ToastUtils.showToast(this.host.activity, this.host.getString(R.string.set_already_deny_3g_download));
			this.host.dismissDialog();
		}
	}
}
