/*
 * Activity without a title bar that shows one advertisement image. onCreate removes the title
 * before setContentView, because that feature must be requested before content is set. It then
 * reads the screen width and takes an image identifier from the "adimage_url" extra. Finally it
 * asks the shared ImageLoader to fetch the image into the HyImageView, which serves as the
 * loader's ImageListener.
 */
package com.hy.onlineedu.adview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;

import com.hy.onlineedu.R;
import com.hy.onlineedu.imageloader.ImageLoader;
import com.hy.onlineedu.view.HyImageView;

//广告显示类
public class NewsAdvertiseActity extends Activity {
	HyImageView adImage;
	private String imageUrl;
	private int screenWidth = 0;
	private int screenHeight = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		setContentView(R.layout.ad_view_item);
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			this.imageUrl = extras.getString("adimage_url");
		}
		adImage = (HyImageView)findViewById(R.id.image);
		if (!TextUtils.isEmpty(this.imageUrl)) {
			// The identifier becomes the no query parameter of the download endpoint. The screen
			// width is passed as the width hint and 0 as the height. Without an identifier, a
			// fixed default image is loaded instead.
			String url = "http://www.edu-server.example/Online-Edu/download.do?no="+ this.imageUrl;
			ImageLoader.getInstance().displayImage(url, adImage, screenWidth, 0);
		} else {
			String url = "http://www.edu-server.example/Online-Edu/images/avatar/subject_avatar.png";
			ImageLoader.getInstance().displayImage(url, adImage, screenWidth, 0);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	
}
