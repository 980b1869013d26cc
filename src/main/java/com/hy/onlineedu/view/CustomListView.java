/*
 * List view that does not intercept gestures that are mainly horizontal, so a child can handle
 * them, while mainly vertical gestures still scroll the list.
 */
package com.hy.onlineedu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class CustomListView extends ListView {

	private float lastX;
	private float lastY;
	private float totalDx;
	private float totalDy;
	
	public CustomListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			totalDx = 0;
			totalDy = 0;
			lastX = event.getX();
			lastY = event.getY();
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			float currentX = event.getX();
			float currentY = event.getY();
			// Absolute steps are summed, so the whole path counts, not the net movement. For
			// example, moves of (+5,+1) then (-5,+1) give totalDx 10 and totalDy 2, so the gesture
			// counts as horizontal.
			totalDx += Math.abs(currentX - lastX);
			totalDy += Math.abs(currentY - lastY);
			lastX = currentX;
			lastY = currentY;
			
			// When vertical travel is larger, execution falls through to default and the ListView
			// decides as usual.
			if (totalDx > totalDy) return false;
		}
		default: {
			break;
		}
		}
		return super.onInterceptTouchEvent(event);
	}
}
