/*
 * Downloads the owner's URL into its apk path in 1024-byte chunks, reporting percent progress
 * through the owner's handler. Message 1 means progress, 2 means the stream ended and 3 means a
 * URL or I/O error; the owner's cancelled flag is checked after each write.
 */
package com.hy.onlineedu.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class DownloadRunnable implements Runnable {

	final ApkDownloader owner;

	DownloadRunnable(ApkDownloader owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {

		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(
					this.owner.downloadUrl).openConnection();
			conn.connect();
			// Is -1 when the server sends no length.
			int length = conn.getContentLength();
			InputStream input = conn.getInputStream();
			File file = new File(this.owner.saveDir);
			if (!file.exists()) {
				file.mkdir();
			}
			File apkFile = new File(this.owner.apkFilePath);
			FileOutputStream output = new FileOutputStream(apkFile);
			byte[] data = new byte[1024];
			int downLoadFileSize = 0;
			while (true) {
				final int count = input.read(data);

				// read returns -1 at end of stream, so only positive counts are added.
				downLoadFileSize += Math.max(count, 0);

				// E.g. 51200 of 102400 bytes gives 50; with an unknown length of -1 the value
				// comes out negative.
				this.owner.progress = ((int) ((downLoadFileSize / (float) length) * 100.0f));
				this.owner.handler.sendEmptyMessage(1);
				// The last progress message goes out before the finished message, so the bar shows
				// its final value first.
				if (count <= 0) {
					this.owner.handler
							.sendEmptyMessage(2);
					break;
				}
				output.write(data, 0, count);

				// Cancelling leaves the loop without sending message 2, so no install is triggered
				// and the partly written file stays on disk.
				if (this.owner.cancelled) {
					break;
				}
			}
			output.close();
			input.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			this.owner.handler.sendEmptyMessage(3);
		} catch (IOException e) {
			e.printStackTrace();
			this.owner.handler.sendEmptyMessage(3);
		}
	}
}
