/*
 * Handles a confirmation click by deleting the named download of the given type through the
 * activity; the clicked button is not checked.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

/**
 * 确认删除一个下载.
 */
final class DownloadDeleteConfirmListener implements DialogInterface.OnClickListener {
	final TabMoreActivity activity;
	private final String name;
	private final String type;

	DownloadDeleteConfirmListener(TabMoreActivity activity, String name, String type) {
		this.activity = activity;
		this.name = name;
		this.type = type;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.deleteDownload(name, type);
	}
}
