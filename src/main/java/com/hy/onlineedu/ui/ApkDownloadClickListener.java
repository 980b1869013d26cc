/*
 * Dialog button handler that closes the dialog, creates an ApkDownloader for the activity's update
 * download URL, stores it on the activity and starts it.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.util.Log;

import com.hy.onlineedu.util.ApkDownloader;

final class ApkDownloadClickListener implements DialogInterface.OnClickListener {

	final GuideActivity activity;

	ApkDownloadClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
		Log.w("", "starting loading apk file from server bec updateing.");
		this.activity.apkDownloader = new ApkDownloader(this.activity,
				this.activity.updateInfo.getDownloadUrl());
		this.activity.apkDownloader.start();
	}
}
