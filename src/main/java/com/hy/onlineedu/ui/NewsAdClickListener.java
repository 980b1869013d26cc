/*
 * Opens NewsAdvertiseActity for one image, passing the value captured at construction as the
 * adimage_url extra; each image gets its own listener.
 */
package com.hy.onlineedu.ui;

import android.content.Intent;
import android.view.View;

import com.hy.onlineedu.adview.NewsAdvertiseActity;

/**
 * 点击资讯图片: 全屏显示这张图片.
 */
final class NewsAdClickListener implements View.OnClickListener {
	final TabNewsActivity activity;
	private final String imageNo;

	NewsAdClickListener(TabNewsActivity activity, String imageNo) {
		this.activity = activity;
		this.imageNo = imageNo;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, NewsAdvertiseActity.class).putExtra("adimage_url", imageNo));
	}
}
