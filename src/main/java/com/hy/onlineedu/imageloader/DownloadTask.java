/*
 * Downloads one URL into a local file and can pick up where it stopped. start drops any saved
 * offset and resume reads it back. Both go through a synchronized download that sends an HTTP
 * Range request and appends to the file with RandomAccessFile. After each chunk it saves the byte
 * count to DownloadDao, posts handler messages and reports a percentage. release only sets a
 * volatile flag, which the read loop checks before each chunk. The saved record is deleted once
 * the written byte count equals the total size.
 */
package com.hy.onlineedu.imageloader;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.hy.onlineedu.download.DownloadDao;
import com.hy.onlineedu.entity.DownloadInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 一个文件的下载任务: 从 url 下载到 path. 进度发给 handler: 消息 0 带 "filelength" (文件总大小),
 * 消息 1 带 "currentlength" (已下载的大小). 已下载的大小记在 DownloadDao (断点记录以保存路径为
 * videotype, 线程号和 videoid 为 0), resume 从那里接着下载.
 */
public final class DownloadTask {
	final String url;
	final String name;
	final String path;
	/** 文件总大小, 未知时为 0 (下载时以服务器给出的为准) */
	int size;
	final Handler handler;
	private final DownloadDao dao;
	/** release 后为 true, 下载循环随即停止 */
	private volatile boolean released;

	public DownloadTask(String url, String name, String path, int size, Handler handler, Context context) {
		this.url = url;
		this.name = name;
		this.path = path;
		this.size = size;
		this.handler = handler;
		this.dao = new DownloadDao(context);
	}

	/** 从头下载 */
	public final void start(ProgressListener listener) throws IOException {
		dao.deleteInfo(path, 0);
		download(0, new ProgressForwarder(this, listener));
	}

	/** 从断点记录的位置接着下载; 没有记录时从头下载 */
	public final void resume(ProgressListener listener) throws IOException {
		DownloadInfo info = dao.query(0, path, 0);
		download(info == null ? 0 : info.getDownloadLength(), new ProgressForwarder(this, listener));
	}

	/** 停止下载 (断点记录保留) */
	public final void release() {
		released = true;
	}

	/** 同一时间只有一次下载在写文件: 暂停后马上继续时, 等上一次停下 */
	private synchronized void download(int from, ProgressListener listener) throws IOException {
		// Cleared on entry, so a release made before this call gets the monitor does not stop the
		// new run.
		released = false;
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		if (from > 0) {
			conn.setRequestProperty("Range", "bytes=" + from + "-");
		}
		InputStream input = conn.getInputStream();
		// 服务器不支持断点时从头下载
		int done = conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL ? from : 0;
		size = done + conn.getContentLength();
		// Inserts a record only if none exists, so a resumed run keeps its existing row and
		// updates it through updateLength.
		if (dao.query(0, path, 0) == null) {
			dao.insertInfo(0, done, path, 0, size);
		}
		send(0, "filelength", size);
		send(1, "currentlength", done);
		new File(path).getParentFile().mkdirs();
		RandomAccessFile output = new RandomAccessFile(path, "rw");
		// Truncating to done drops any bytes past the resume point; on a 200 reply this empties
		// the file before the rewrite.
		output.setLength(done);
		output.seek(done);
		byte[] data = new byte[8192];
		int count;
		try {
			while (!released && (count = input.read(data)) > 0) {
				output.write(data, 0, count);
				done += count;
				dao.updateLength(0, done, path, 0);
				send(1, "currentlength", done);
				// Integer percent: done=2500 of size=10000 reports 25.
				listener.onProgress(done * 100 / size);
			}
		} finally {
			output.close();
			input.close();
		}
		// A stopped run leaves done below size, so its record stays for the next resume.
		if (done == size) {
			dao.deleteInfo(path, 0);
		}
	}

	private void send(int what, String key, int value) {
		Message msg = handler.obtainMessage(what);
		Bundle data = new Bundle();
		data.putInt(key, value);
		msg.setData(data);
		handler.sendMessage(msg);
	}
}
