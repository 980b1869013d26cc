/*
 * Handles the delete action in a download's long-press dialog: it closes that dialog first, then
 * asks the activity to confirm deleting the named download of the given type.
 */
package com.hy.onlineedu.ui;

import android.app.Dialog;
import android.view.View;

/**
 * 长按对话框的"删除": 关闭对话框, 询问是否删除这个下载.
 */
final class DownloadDeleteClickListener implements View.OnClickListener {
	final TabMoreActivity activity;
	private final Dialog dialog;
	private final String name;
	private final String type;

	DownloadDeleteClickListener(TabMoreActivity activity, Dialog dialog, String name, String type) {
		this.activity = activity;
		this.dialog = dialog;
		this.name = name;
		this.type = type;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		activity.confirmDelete(name, type);
	}
}
