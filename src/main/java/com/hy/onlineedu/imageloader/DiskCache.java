/*
 * Keeps image files in an "images" folder under the app cache directory. Each file is named after
 * the hash of its URL. clear empties that folder.
 */
package com.hy.onlineedu.imageloader;

import android.content.Context;

import java.io.File;

/**
 * 磁盘缓存: 每个 url 对应缓存目录下的一个文件.
 */
final class DiskCache implements Cache {

	private final File cacheDir;

	DiskCache(Context context) {
		cacheDir = new File(context.getCacheDir(), "images");
		cacheDir.mkdirs();
	}

	final File getFile(String url) {
		// String.hashCode can be negative, so a file name may start with '-', for example "-1234".
		return new File(cacheDir, String.valueOf(url.hashCode()));
	}

	public final void clear() {
		// listFiles returns null when the folder is missing or cannot be read; the check turns
		// that case into a no-op.
		File[] files = cacheDir.listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}
}
