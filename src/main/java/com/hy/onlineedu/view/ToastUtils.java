/*
 * Builds custom toasts from one shared layout, centred and then shifted down by a third of the
 * screen height minus 10 pixels. Two helpers show a short toast at once, and the no-connection one
 * is skipped in secondary mode. The third helper returns a long toast without showing it.
 */
package com.hy.onlineedu.view;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.hy.onlineedu.R;
import com.hy.onlineedu.app.HYOnlineEduApplication;

public final class ToastUtils {
	public static void showNoConnectionToast(Activity owner) {
		LayoutInflater inflater =  owner.getLayoutInflater();
	    View layout = inflater.inflate(R.layout.hy_toast_layout, (ViewGroup) owner.findViewById(R.id.toast_layout_root));

	    TextView text = (TextView) layout.findViewById(R.id.toast_text);
	    text.setText(R.string.no_connection);

	    Toast toast = new Toast(owner);
	    DisplayMetrics metrics = new DisplayMetrics();
	    owner.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    // Offset example: on a 1920-pixel-high screen the toast sits 1920 / 3 - 10 = 630 pixels
	    // below centre.
	    toast.setGravity(Gravity.CENTER, 0, 
	    		metrics.heightPixels / 3 - 10);
	    toast.setDuration(Toast.LENGTH_SHORT);
	    toast.setView(layout);
	    
	    HYOnlineEduApplication application = (HYOnlineEduApplication)owner.getApplication(); 
	    // In secondary mode the toast is still built but never shown.
	    if (!application.isSecondaryMode()) {
	    	toast.show();
	    }
	}
	
	public static void showToast(Activity owner, String message) {
		LayoutInflater inflater =  owner.getLayoutInflater();
	    View layout = inflater.inflate(R.layout.hy_toast_layout, (ViewGroup) owner.findViewById(R.id.toast_layout_root));

	    TextView text = (TextView) layout.findViewById(R.id.toast_text);
	    text.setText(message);

	    Toast toast = new Toast(owner);
	    DisplayMetrics metrics = new DisplayMetrics();
	    owner.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    toast.setGravity(Gravity.CENTER, 0, 
	    		metrics.heightPixels / 3 - 10);
	    toast.setDuration(Toast.LENGTH_SHORT);
	    toast.setView(layout);
	    // Unlike showNoConnectionToast, this toast is shown whatever the application's mode.
	    toast.show();
	}
	
public static Toast makeToast(Activity owner, String message) {
		
		LayoutInflater inflater =  owner.getLayoutInflater();
	    View layout = inflater.inflate(R.layout.hy_toast_layout, (ViewGroup) owner.findViewById(R.id.toast_layout_root));

	    TextView text = (TextView) layout.findViewById(R.id.toast_text);
	    text.setText(message);

	    Toast toast = new Toast(owner);
	    DisplayMetrics metrics = new DisplayMetrics();
	    owner.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    toast.setGravity(Gravity.CENTER, 0, 
	    		metrics.heightPixels / 3 - 10);
	    // Long duration, and the toast is returned unshown so the caller decides when to show or
	    // cancel it.
	    toast.setDuration(Toast.LENGTH_LONG);
	    toast.setView(layout);
	    return toast;
	}
}
