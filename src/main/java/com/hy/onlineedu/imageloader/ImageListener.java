/*
 * Callback pair that ImageLoader calls when a load begins and when its bitmap is ready.
 */
package com.hy.onlineedu.imageloader;

import android.graphics.Bitmap;

public interface ImageListener {
	void onLoadStart();

	void onBitmapLoaded(Bitmap bitmap);
}
