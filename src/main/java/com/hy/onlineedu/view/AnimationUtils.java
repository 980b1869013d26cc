/*
 * Slides a view sideways from one x offset to another over 100 ms and holds it at the end
 * position.
 */
package com.hy.onlineedu.view;

import android.view.View;
import android.view.animation.TranslateAnimation;

public final class AnimationUtils {
	public static void slideHorizontally(View view, int from, int to) {
		TranslateAnimation slide = new TranslateAnimation(from, to, 0, 0);  
	    slide.setDuration(100);
	    slide.setFillAfter(true);
	    view.startAnimation(slide);
	}
}
