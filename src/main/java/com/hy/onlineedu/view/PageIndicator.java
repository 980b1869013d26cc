/*
 * Draws count dots in a centered row. setCount redraws the view, while setPosition only stores the
 * index that the next draw uses.
 */
package com.hy.onlineedu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 翻页指示: 每页一个圆点, 当前页的点是白色, 其余灰色.
 */
public class PageIndicator extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int count;
	private int position;

	public PageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setCount(int count) {
		this.count = count;
		invalidate();
	}

	public final void setPosition(int position) {
		this.position = position;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius is a quarter of the height, and centers are four radii apart. Height 40,
		// width 200 and count 3 give radius 10 and centers at 60, 100 and 140.
		float radius = getHeight() / 4f;
		float step = radius * 4;
		float x = (getWidth() - step * (count - 1)) / 2;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == position ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(x + step * i, getHeight() / 2f, radius, paint);
		}
	}
}
