/*
 * Image view that lets the user drag with one finger and pinch-zoom with two by editing its image
 * matrix. Each move rebuilds the working matrix from a snapshot taken at gesture start. fitToView
 * then clamps it: edges are kept against the view, scales above 10 revert to the last accepted
 * matrix, and an image that fits is never shown below natural size. centerImage fits each newly
 * set image, and again at the next layout after it.
 */
package com.hy.onlineedu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class TouchImageView extends ImageView implements View.OnTouchListener {
	/**
	 * Working matrix shown on screen; gestures write into it and fitToView corrects it.
	 */
	private Matrix matrix = new Matrix();
	/**
	 * Copy of the matrix taken at gesture start; each move restarts from it, so deltas are not
	 * compounded.
	 */
	private Matrix savedMatrix = new Matrix();
	/**
	 * Last matrix accepted by fitToView, restored when zoom exceeds 10x.
	 */
	private Matrix baseMatrix = new Matrix();

	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;

	private int mode = NONE;

	private PointF startPoint = new PointF();
	private PointF midPoint = new PointF();
	/**
	 * Finger spacing when the pinch began; each move scales by newDist / oldDist.
	 */
	private float oldDist = 1f;

	/**
	 * Each new image clears this, so the next onLayout refits it using the view's real size.
	 */
	private boolean fitted = false;
	
	public TouchImageView(Context context) {
		this(context, null);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		setOnTouchListener(this);
		setScaleType(ImageView.ScaleType.MATRIX);
	}

	/**
	 * Distance between the first two pointers, so the event must carry at least two; fingers at
	 * (0,0) and (30,40) give 50.
	 */
	private static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		
		return FloatMath.sqrt(x * x + y * y);
	}
	
	/**
	 * Runs fitToView first, then resets translation, shrinks an image larger than the view to fit,
	 * and centres any axis that ends up smaller than the view.
	 */
	private void centerImage() {
		fitToView(matrix, this);
		setImageMatrix(matrix);
		
		float[] values = new float[9];
		matrix.getValues(values);
		
		int nViewWidth = getWidth();
		int nViewHeight = getHeight();
		
		Drawable drawable = this.getDrawable();
		if (drawable != null) {
			int nBitmapWidth = drawable.getIntrinsicWidth();
			int nBitmapHeight = drawable.getIntrinsicHeight();
			
			values[Matrix.MTRANS_X] = 0;
			values[Matrix.MTRANS_Y] = 0;
			
			if (nBitmapWidth > nViewWidth || nBitmapHeight > nViewHeight) {
				// A wider-than-tall image is fitted by width. For example, 800x400 in a 400x600
				// view gives a scale of 400 / 800 = 0.5, or 400x200.
				boolean bFitH = nBitmapWidth < nBitmapHeight;
				
				if (bFitH == false) {
					values[Matrix.MSCALE_X] = values[Matrix.MSCALE_Y] = (float)nViewWidth / nBitmapWidth;
				}
				
				if (bFitH == true) {
					values[Matrix.MSCALE_X] = values[Matrix.MSCALE_Y] = (float)nViewHeight / nBitmapHeight;
				}
				
				int scaledWidth = (int)(nBitmapWidth * values[Matrix.MSCALE_X]);
				int scaledHeight = (int)(nBitmapHeight * values[Matrix.MSCALE_Y]);
				
				// Both axes are checked again because the first choice can overflow the other
				// axis. For example, 300x400 in 200x500 first gets 500 / 400 = 1.25, giving a
				// width of 375, then 200 / 300 = 0.667, giving 200x266.
				if (scaledWidth > nViewWidth) {
					values[Matrix.MSCALE_X] = values[Matrix.MSCALE_Y] = (float)nViewWidth / nBitmapWidth;
				}
				
				if (scaledHeight > nViewHeight) {
					values[Matrix.MSCALE_X] = values[Matrix.MSCALE_Y] = (float)nViewHeight / nBitmapHeight;
				}
			}
			
			int scaledWidth = (int)(nBitmapWidth * values[Matrix.MSCALE_X]);
			int scaledHeight = (int)(nBitmapHeight * values[Matrix.MSCALE_Y]);
			
			// A scaled width of 200 in a 400-wide view gives a translate x of 200 - 100 = 100.
			if (scaledWidth < nViewWidth) {
				values[Matrix.MTRANS_X] = nViewWidth / 2f - scaledWidth / 2f;
			}
			
			if (scaledHeight < nViewHeight) {
				values[Matrix.MTRANS_Y] = nViewHeight / 2f - scaledHeight / 2f;
			}
			
			matrix.setValues(values);
			setImageMatrix(matrix);
		}
	}

	/**
	 * Clamps the given matrix in place and stores the result in baseMatrix. The order matters:
	 * translation is bounded first, then scale is reset or enforced, then any axis narrower than
	 * the view is centred, overriding the earlier translation.
	 */
	private void fitToView(Matrix matrix, ImageView v) {
		float[] values = new float[9];
		matrix.getValues(values);
		
		float[] baseValues = new float[9];
		baseMatrix.getValues(baseValues);
		
		int nViewWidth = v.getWidth();
		int nViewHeight = v.getHeight();
		Drawable drawable = v.getDrawable();
		
		if (drawable != null) {
			int nBitmapWidth = drawable.getIntrinsicWidth();
			int nBitmapHeight = drawable.getIntrinsicHeight();
			
			int scaledWidth = (int)(nBitmapWidth * values[Matrix.MSCALE_X]);
			int scaledHeight = (int)(nBitmapHeight * values[Matrix.MSCALE_Y]);
			
			// Stops the right or bottom edge from pulling inside the view. With a scaled width of
			// 600 in a 400-wide view, x cannot go below -200.
			if (values[Matrix.MTRANS_X] < (nViewWidth - scaledWidth)) {
				values[Matrix.MTRANS_X] = (nViewWidth - scaledWidth);
			}
			
			if (values[Matrix.MTRANS_Y] < (nViewHeight - scaledHeight)) {
				values[Matrix.MTRANS_Y] = (nViewHeight - scaledHeight);
			}
			
			// Stops a gap on the left or top. When the image is narrower than the view, x ends at
			// 0 here and is centred further down.
			if (values[Matrix.MTRANS_X] > 0) {
				values[Matrix.MTRANS_X] = 0;
			}
			
			if (values[Matrix.MTRANS_Y] > 0) {
				values[Matrix.MTRANS_Y] = 0;
			}
			
			// Zoom above 10x on either axis snaps back to the last accepted scale and translation.
			if ((values[Matrix.MSCALE_X] > 10) || (values[Matrix.MSCALE_Y] > 10)) {
				values[Matrix.MSCALE_X] = baseValues[Matrix.MSCALE_X];
				values[Matrix.MSCALE_Y] = baseValues[Matrix.MSCALE_Y];
				values[Matrix.MTRANS_X] = baseValues[Matrix.MTRANS_X];
				values[Matrix.MTRANS_Y] = baseValues[Matrix.MTRANS_Y];
			}
			
			// An image that fits the view at natural size is never shown below 1x.
			if (nBitmapWidth <= nViewWidth && nBitmapHeight <= nViewHeight) {
				if (values[Matrix.MSCALE_X] < 1) {
					values[Matrix.MSCALE_X] = 1;
				}
				if (values[Matrix.MSCALE_Y] < 1) {
					values[Matrix.MSCALE_Y] = 1;
				}
			}
			else if (scaledWidth < nViewWidth && scaledHeight < nViewHeight) {
				// Reached when a larger-than-view image is zoomed out until both sides are smaller
				// than the view; it is refitted by the same rule as centerImage.
				boolean bFitH = nBitmapWidth < nBitmapHeight;
				
				if (bFitH == false) {
					values[Matrix.MSCALE_X] = values[Matrix.MSCALE_Y] = (float)nViewWidth / nBitmapWidth;
				}
				
				if (bFitH == true) {
					values[Matrix.MSCALE_X] = values[Matrix.MSCALE_Y] = (float)nViewHeight / nBitmapHeight;
				}
				
				scaledWidth = (int)(nBitmapWidth * values[Matrix.MSCALE_X]);
				scaledHeight = (int)(nBitmapHeight * values[Matrix.MSCALE_Y]);
				
				if (scaledWidth > nViewWidth) {
					values[Matrix.MSCALE_X] = values[Matrix.MSCALE_Y] = (float)nViewWidth / nBitmapWidth;
				}
				
				if (scaledHeight > nViewHeight) {
					values[Matrix.MSCALE_X] = values[Matrix.MSCALE_Y] = (float)nViewHeight / nBitmapHeight;
				}
			}
			
			// Recomputed because the scale may have changed above.
			scaledWidth = (int)(nBitmapWidth * values[Matrix.MSCALE_X]);
			scaledHeight = (int)(nBitmapHeight * values[Matrix.MSCALE_Y]);
			
			if (scaledWidth < nViewWidth) {
				values[Matrix.MTRANS_X] = nViewWidth / 2f - scaledWidth / 2f;
			}
			
			if (scaledHeight < nViewHeight) {
				values[Matrix.MTRANS_Y] = nViewHeight / 2f - scaledHeight / 2f;
			}
			
			matrix.setValues(values);
			// Each clamped result becomes the new base, so the 10x reset returns to the latest
			// accepted state.
			baseMatrix.set(matrix);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// Width and height are 0 before layout, so fitting waits for it; the flag keeps later
		// layouts from undoing the user's zoom.
		if (!fitted) {
			centerImage();
			fitted = true;
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView iv = (ImageView) v;

		// Masking removes the pointer index bits, so events from the second finger match these
		// cases.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN: {
			savedMatrix.set(matrix);
			startPoint.set(event.getX(), event.getY());
			
			mode = DRAG;
			break;
		}
		case MotionEvent.ACTION_POINTER_DOWN: {
			oldDist = spacing(event);
			
			// Fingers under 10 pixels apart are ignored, so a tiny starting distance cannot
			// produce a huge scale jump.
			if (oldDist > 10f) {
				savedMatrix.set(matrix);
				
				float px = event.getX(0) + event.getX(1);
				float py = event.getY(0) + event.getY(1);
				midPoint.set(px / 2, py / 2);
				
				mode = ZOOM;
			}
			
			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP: {
			// Lifting any finger ends the gesture; the finger left down does nothing until a new
			// ACTION_DOWN.
			mode = NONE;
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			if (mode == DRAG) {
				matrix.set(savedMatrix);
				// The offset from the start point is applied to the snapshot, so the total drag is
				// exact however many moves arrive.
				matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
			}
			else if (mode == ZOOM) {
				float newDist = spacing(event);
				if (newDist > 10f) {
					matrix.set(savedMatrix);
					// Fingers spreading from 100 to 150 pixels apart give a scale of 1.5 about the
					// midpoint.
					float scale = newDist / oldDist;
					matrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
			}
			
			break;
		}
		}
		
		// Every event, including down and up, is clamped and then applied.
		fitToView(matrix, iv);

		iv.setImageMatrix(matrix);
		// Consuming every event keeps the following move and up events coming to this listener.
		return true;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// Cleared so the next layout fits the new bitmap again using the view's size.
		fitted = false;
		centerImage();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitted = false;
		// The base constructor sets a layout's image before the matrices exist; onLayout fits it.
		if (matrix != null) {
			centerImage();
		}
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		fitted = false;
		// An image from a resource id is fitted at once, and again at the next layout.
		centerImage();
	}
}
