/*
 * Scales a bitmap with filtering. Each side is at least 1 pixel, so 100x50 at scale 0.01 becomes
 * 1x1.
 */
package com.hy.onlineedu.util;

import android.graphics.Bitmap;

public final class BitmapUtil {

	/**
	 * 按比例缩放图片; 比例为 1 时原样返回.
	 */
	public static Bitmap transform(Bitmap bitmap, float scale) {
		if (scale == 1f) {
			return bitmap;
		}
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
				Math.max(1, (int) (bitmap.getHeight() * scale)), true);
	}
}
