/*
 * One row of the download list, which also drives that file's download. The constructor reads the
 * stored total size by save path. start either begins a fresh download or registers a DownloadTask
 * in the activity's shared downloadTasks map under downloadLock and resumes it. The status button
 * toggles paused, either releasing the task or starting another resume thread; one
 * DownloadProgressHandler receives progress.
 */
package com.hy.onlineedu.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.download.DownloadDao;
import com.hy.onlineedu.entity.DownloadInfo;
import com.hy.onlineedu.imageloader.DownloadTask;

/**
 * 下载管理中的一行: 一个文件的下载进度. 点状态按钮暂停或继续, 长按弹出操作对话框.
 */
final class DownloadItem implements View.OnClickListener {
	final TabMoreActivity activity;
	final String url;
	/** 文件的名称, 也是 downloadTasks 中任务的键 */
	final String fileName;
	final String savePath;
	/** 文件总大小 (Byte), 未知时为 "0" */
	final String fileSize;
	/** 本地数据库 APP_Download 中的类型和编号 */
	final String objectType;
	final String objectId;
	final DownloadProgressHandler progressHandler;
	DownloadTask task;
	/** 暂停 (或下载停下) 后为 true */
	boolean paused;

	final View view;
	final ProgressBar progressBar;
	final TextView percentText;
	final TextView currentSizeText;
	final TextView totalSizeText;
	final TextView statusText;
	final Button statusButton;

	DownloadItem(TabMoreActivity activity, String url, String fileName, String savePath, String objectType,
			String objectId) {
		this.activity = activity;
		this.url = url;
		this.fileName = fileName;
		this.savePath = savePath;
		this.objectType = objectType;
		this.objectId = objectId;
		// No stored record gives size "0", which start takes to mean there is no earlier download.
		DownloadInfo info = new DownloadDao(activity).query(0, savePath, 0);
		// Kept as text: 1048576 becomes "1048576", and start parses it back.
		this.fileSize = info == null ? "0" : Integer.toString(info.getTotalLength());
		this.progressHandler = new DownloadProgressHandler(this);

		// Inflated with a null parent, so the layout's root layout params are not applied.
		view = activity.getLayoutInflater().inflate(R.layout.more_download_item, null);
		((TextView) view.findViewById(R.id.download_item_name)).setText(fileName);
		progressBar = (ProgressBar) view.findViewById(R.id.download_item_progress);
		percentText = (TextView) view.findViewById(R.id.download_item_percent);
		currentSizeText = (TextView) view.findViewById(R.id.download_item_current);
		totalSizeText = (TextView) view.findViewById(R.id.download_item_total);
		statusText = (TextView) view.findViewById(R.id.download_item_status);
		statusButton = (Button) view.findViewById(R.id.download_item_button);
		statusButton.setOnClickListener(this);
		view.setOnLongClickListener(new DownloadItemLongClickListener(activity, url, fileName, savePath, fileSize,
				objectType));
	}

	/** 开始下载: 有断点记录时接着下载, 否则从头下载 */
	final void start() {
		if (fileSize.equals("0")) {
			new DownloadStartThread(this, progressHandler).start();
			return;
		}
		task = new DownloadTask(url, fileName, savePath, Integer.parseInt(fileSize), progressHandler, activity);
		synchronized (activity.downloadLock) {
			// Keyed by file name, so a later item with the same name replaces this task in the
			// map.
			activity.downloadTasks.put(fileName, task);
		}
		new DownloadResumeThread(this, progressHandler).start();
	}

	/** 状态按钮: 下载中时暂停, 暂停时继续 */
	public final void onClick(View v) {
		// 还没开始, 或已完成 (任务已从 downloadTasks 删除)
		if (task == null || !activity.downloadTasks.containsKey(fileName)) {
			return;
		}
		// Flipped before branching: true means the user has just paused.
		paused = !paused;
		if (paused) {
			task.release();
			statusText.setText(R.string.more_download_paused);
			statusButton.setText(R.string.more_download_resume);
		} else {
			statusText.setText(R.string.more_downloading);
			statusButton.setText(R.string.more_download_pause);
			// Each resume starts a new thread, but the same task object is reused.
			new DownloadResumeThread(this, progressHandler).start();
		}
	}
}
