/*
 * Compound view, inflated from the icon layout, that reflects image loading progress. It shows a
 * progress image when loading starts; on completion it hides that image and displays the bitmap.
 * Both constructors inflate the layout, so the two child views exist before any loader callback
 * arrives.
 */
package com.hy.onlineedu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hy.onlineedu.R;
import com.hy.onlineedu.imageloader.ImageListener;

public class HyIconView extends RelativeLayout implements ImageListener {
	
	private ImageView bitmapView;
	private ImageView progressView;
	
	public HyIconView(Context context) {
		super(context);
		initView();
	}
	
	public HyIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	private void initView()
	{
		inflate(getContext(), R.layout.hy_iconview, this); 
		
		bitmapView = (ImageView)this.findViewById(R.id.id_imageview_bitmap);
		progressView = (ImageView)this.findViewById(R.id.id_imageview_progress);
	}

	@Override
	public final void onLoadStart() {
		progressView.setVisibility(View.VISIBLE);
		invalidate();
	}

	@Override
	public final void onBitmapLoaded(Bitmap bitmap)
	{
		progressView.setVisibility(View.GONE);
		bitmapView.setImageBitmap(bitmap);
		invalidate();
	}
}
