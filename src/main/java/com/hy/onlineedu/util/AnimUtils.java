/*
 * Plays 200 ms vertical scale animations on a view, anchored at its top edge.
 */
package com.hy.onlineedu.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public final class AnimUtils {

	public static void zoomIn(View target) {
		// Width stays at 1.0 while height grows from 0.1 to full size; a pivot of 0.0 relative to
		// self keeps the top edge fixed.
		ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 0.1f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		animation.setDuration(200);
		target.startAnimation(animation);
	}

	public static void zoomOut(View target) {
		// Reverse of zoomIn: height shrinks from full to a tenth, and because fillAfter is not set
		// the view returns to full size when the animation ends.
		ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.1f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		animation.setDuration(200);
		target.startAnimation(animation);
	}
}
