/*
 * Pairs a url with its waiting listener so that ImageLoader can compare them against the
 * listener's latest recorded url.
 */
package com.hy.onlineedu.imageloader;

/**
 * 
 * 下载参数 
 */
final class ImageRequest {

    public ImageRequest(ImageLoader loader, String url, ImageListener listener) {
        this.loader = loader;
		this.url = url;
        this.listener = listener;
    }
    /** 图片url地址 */
    public String url;

    /** 图片回调 */
    public ImageListener listener;
    
    /** 图片加载器 */
    final ImageLoader loader;
    
}
