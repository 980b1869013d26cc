/*
 * Runs on the loader's handler thread and hands the decoded bitmap to the request's listener. It
 * skips delivery when the bitmap is null or the listener has since been given another url.
 */
package com.hy.onlineedu.imageloader;

import android.graphics.Bitmap;

/**
 * 
 * 解码结束后在UI线程更新
 */

final class DisplayTask implements Runnable {
	/** 图片加载器 */
	final ImageLoader loader;
    ImageRequest request;
	int width;
	int height;
	Bitmap bitmap;
    
    public DisplayTask(ImageLoader loader, Bitmap bitmap, ImageRequest request,
    		int width, int height) {
        this.loader = loader;
        this.bitmap = bitmap;
        this.request = request;
        this.width = width;
        this.height = height;
    }

    public final void run() {
        if (loader.isRequestStale(request) || bitmap == null)
            return;
        request.listener.onBitmapLoaded(bitmap);
	}

}
