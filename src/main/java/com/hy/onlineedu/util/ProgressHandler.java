/*
 * Applies DownloadRunnable's messages to the owner's views: 1 refreshes the bar and percent label,
 * 2 dismisses the dialog and installs the package, 3 dismisses the dialog only.
 */
package com.hy.onlineedu.util;

import android.os.Handler;
import android.os.Message;

final class ProgressHandler extends Handler {

	final ApkDownloader owner;

	ProgressHandler(ApkDownloader owner) {
		// The no-argument constructor binds to the constructing thread's Looper, so build this on
		// the UI thread for the view updates to be allowed.
		super();
		this.owner = owner;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // progress update
			this.owner.progressBar.setProgress(this.owner.progress);
			this.owner.progressText.setText(this.owner.progress + "%");
			return;
		case 2: // download finished
			this.owner.downloadDialog.dismiss();
			this.owner.installApk();
			return;
		case 3: // download failed
			this.owner.downloadDialog.dismiss();
			return;
		}
	}
}
