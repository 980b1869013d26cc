/*
 * Worker-thread step of ImageLoader. It loads the bitmap for a request from disk or network,
 * transforms it, caches it in memory, and posts a DisplayTask to the loader's handler. Staleness
 * is checked before the download and again after it.
 */
package com.hy.onlineedu.imageloader;

import android.graphics.Bitmap;

/**
 * 
 * 网络解码过程
 *
 */

final class DecodeTask implements Runnable {

	/** 图片加载器 */
	final ImageLoader loader;
	int width;
	int height;
	/** 图片下载参数 */
    ImageRequest request;

    DecodeTask(ImageLoader loader, ImageRequest request, int width, int height) {
        this.loader = loader;
        this.request = request;
        this.width = width;
        this.height = height;
    }

    public final void run() {
        // 请求已过期则不再加载
        try {
			if (loader.isRequestStale(request)) {
				return;
			}
			Bitmap originalImage = loader.downloadBitmap(request.url);
			if(originalImage    != null) {
				originalImage = com.hy.onlineedu.util.BitmapUtil.transform(originalImage, 1f);
				loader.memoryCache.put(request.url, originalImage);
			}else {
				 return;
			}
			// The bitmap is already cached here, so a request that went stale during the download
			// still fills the cache for later calls.
			if (loader.isRequestStale(request)) {
				return;
			}
			DisplayTask task = new DisplayTask(loader,originalImage,request,width, height);
			loader.handler.post(task);
        } catch (Throwable x) {
        	x.printStackTrace();
        }
    }

}
