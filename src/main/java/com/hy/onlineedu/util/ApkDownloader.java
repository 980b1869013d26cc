/*
 * Downloads an update APK to a fixed file on external storage while a dialog shows progress;
 * installApk then hands that file to the system installer. The package-visible fields are shared
 * state. start fills in the dialog views and the handler, and passes this object to each helper:
 * ProgressHandler, DownloadRunnable and the two dialog listeners.
 */
package com.hy.onlineedu.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hy.onlineedu.R;

import java.io.File;

/**
 * 下载新版本安装包: 显示进度对话框, 后台线程下载 (DownloadRunnable),
 * 下载完成后交给系统安装程序.
 */
public final class ApkDownloader {

	final Context context;
	final String downloadUrl;
	final String saveDir;
	final String apkFilePath;
	int progress;
	boolean cancelled;
	ProgressHandler handler;
	ProgressBar progressBar;
	TextView progressText;
	AlertDialog downloadDialog;

	public ApkDownloader(Context context, String url) {
		this.context = context;
		this.downloadUrl = url;
		// The path is fixed, so every download writes the same onlineedu.apk under hyupdate on
		// external storage.
		this.saveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/hyupdate/";
		this.apkFilePath = saveDir + "onlineedu.apk";
	}

	/** 显示进度对话框并开始下载. */
	public final void start() {
		View view = LayoutInflater.from(context).inflate(R.layout.apk_download, null);
		progressBar = (ProgressBar) view.findViewById(R.id.download_progress);
		progressText = (TextView) view.findViewById(R.id.download_percent);
		downloadDialog = new AlertDialog.Builder(context).setTitle(R.string.update_downloading)
				.setView(view).setNegativeButton(R.string.update_background, new NoOpClickListener(this))
				.setOnKeyListener(new BackKeyListener(this)).create();
		downloadDialog.show();
		// The handler is assigned before the thread starts, so code on the new thread sees it
		// already set.
		handler = new ProgressHandler(this);
		new Thread(new DownloadRunnable(this)).start();
	}

	/** 把下载好的安装包交给系统安装程序. */
	public final void installApk() {
		File apkFile = new File(apkFilePath);
		if (!apkFile.exists()) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// NEW_TASK is needed because the Context may not be an Activity, and starting an activity
		// from such a context requires this flag.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
