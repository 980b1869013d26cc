package com.hy.onlineedu.imageloader;

/**
 * 可清空的图片缓存(内存或磁盘), CleanupTask 用它.
 */
interface Cache {
	void clear();
}
