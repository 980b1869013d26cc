/*
 * Downloads one URL to a file, writing to a sibling ".part" file first and renaming it to the
 * target only after the whole body has been copied. doInBackground returns null on success,
 * otherwise a string: a status line, an exception's text, or the target path when the rename
 * fails. onPostExecute passes that string, together with the section id, to the video tab's
 * onSectionDownloaded.
 */
package com.hy.onlineedu.ui;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 把课节的视频文件下载到下载目录；结果（出错时的说明，成功为 null）交回 VideoTabView。
 */
final class SectionDownloadTask extends AsyncTask<Object, Object, Object> {
	final VideoTabView videoTab;
	private final String sectionId;
	private final String url;
	private final File file;

	SectionDownloadTask(VideoTabView videoTab, String sectionId, String url, File file) {
		this.videoTab = videoTab;
		this.sectionId = sectionId;
		this.url = url;
		this.file = file;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		File part = new File(file.getPath() + ".part");
		try {
			file.getParentFile().mkdirs();
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try {
				// Any status other than 200 ends the download with the status code and message as
				// the error text, for example "404 Not Found".
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return conn.getResponseCode() + " " + conn.getResponseMessage();
				}
				InputStream in = conn.getInputStream();
				OutputStream out = new FileOutputStream(part);
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
				out.close();
				in.close();
			} finally {
				conn.disconnect();
			}
			// A failed rename returns the target path, which onSectionDownloaded then receives in
			// the error argument.
			return part.renameTo(file) ? null : file.getPath();
		} catch (IOException e) {
			part.delete();
			return e.toString();
		}
	}

	@Override
	protected final void onPostExecute(Object error) {
		videoTab.onSectionDownloaded(sectionId, (String) error);
	}
}
