/*
 * Non-cancellable, untitled dialog on a transparent background that shows a wait message, shifted
 * down by a third of the screen height minus 10 pixels. show and dismiss swallow any exception
 * thrown by the base Dialog, so failures in either are silent.
 */
package com.hy.onlineedu.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hy.onlineedu.R;

public final class WaitDialog extends Dialog  {
	private int screenWidth = 0;
	private int screenHeight = 0;
	
	private Activity activity;
	private TextView messageView;

	public WaitDialog(Activity activity) {
		super(activity);
		
		this.activity = activity;
		// Must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	    setContentView(R.layout.wait_dialog);
	    
		DisplayMetrics metrics = new DisplayMetrics();
	    this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    screenWidth = metrics.widthPixels;
	    screenHeight = metrics.heightPixels;
	    
	    WindowManager.LayoutParams params = getWindow().getAttributes();
	    // The y offset moves the dialog down from its default centred position; a 1280-pixel-high
	    // screen gives 1280 / 3 - 10 = 416.
	    params.y = screenHeight / 3 - 10;
		getWindow().setAttributes(params);
	    
	    // The back key cannot close it, so the owner must call dismiss.
	    setCancelable(false);
		
		messageView = (TextView)findViewById(R.id.txtMessage);
	}

	public final void setMessage(int resId) {
		messageView.setText(resId);
	}
	
	public final void setMessage(String message) {
		messageView.setText(message);
	}
	
	@Override
	public final void dismiss() {
		try
		{
			super.dismiss();
		}
		catch(Exception e){}
	}
	
	@Override
	public final void show() {
		try
		{
			super.show();
		}
		catch(Exception e){}
	}
}
