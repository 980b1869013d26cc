/*
 * In-memory image cache that maps a URL to a SoftReference of its Bitmap. The garbage collector
 * may clear entries when memory runs low.
 */
package com.hy.onlineedu.imageloader;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 内存缓存: url -> 软引用的图片, 内存紧张时可被回收.
 */
final class MemoryCache implements Cache {

	/**
	 * synchronizedMap makes each single get, put and clear atomic across threads.
	 */
	private final Map cache = Collections.synchronizedMap(new HashMap());

	final Bitmap get(String url) {
		SoftReference ref = (SoftReference) cache.get(url);
		// Returns null both for an unknown URL and for an entry whose Bitmap has already been
		// collected.
		return ref == null ? null : (Bitmap) ref.get();
	}

	final void put(String url, Bitmap bitmap) {
		cache.put(url, new SoftReference(bitmap));
	}

	public final void clear() {
		cache.clear();
	}
}
