/*
 * Vertical LinearLayout that inserts a zero-height TextView header at index 0, above the children
 * from the layout. onInterceptTouchEvent decides when a downward drag belongs to this view, and
 * onTouchEvent then sizes the header and tracks the status. On release, startRefresh keeps the
 * header at trigger height until finishRefresh; otherwise the header collapses. While the status
 * is LV_HEADER_LOADING, drags are neither intercepted nor handled.
 */
package com.hy.onlineedu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hy.onlineedu.R;

/**
 * 下拉刷新: 内容已在顶部时向下拉, 上方出现提示; 拉够后松开即开始刷新 (Refreshable.refresh),
 * 刷新完后由页面调用 finishRefresh. 内容是布局中写在它里面的子视图 (竖直排列).
 */
public class PullRefreshView extends LinearLayout {

	/** 拉到这个高度 (dp) 松开才刷新. */
	private static final int TRIGGER_DP = 60;

	private final TextView header;
	/**
	 * Trigger distance in pixels is 60 dp times density, for example 120 px at density 2.
	 */
	private final int trigger;
	private final int touchSlop;
	private HeaderStatus status = HeaderStatus.LV_HEADER_NORMAL;
	private Refreshable refreshable;
	private float downX;
	private float downY;

	public PullRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		trigger = (int) (TRIGGER_DP * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	public final void setRefreshable(Refreshable refreshable) {
		this.refreshable = refreshable;
	}

	/** 显示"正在刷新"并开始刷新; 已在刷新时不再开始. */
	public final void startRefresh() {
		if (status == HeaderStatus.LV_HEADER_LOADING) {
			return;
		}
		status = HeaderStatus.LV_HEADER_LOADING;
		showHeader(R.string.pull_loading, trigger);
		if (refreshable != null) {
			refreshable.refresh();
		}
	}

	/** 刷新结束: 收起提示. */
	public final void finishRefresh() {
		status = HeaderStatus.LV_HEADER_NORMAL;
		showHeader(R.string.pull_refresh, 0);
	}

	private void showHeader(int text, int height) {
		header.setText(text);
		header.getLayoutParams().height = height;
		header.requestLayout();
	}

	/** 向下多于横向、且手指下的内容已在顶部时, 由本视图处理这次拖动. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Down is never intercepted; its position becomes the origin that onTouchEvent also
			// measures the pull from.
			downX = event.getX();
			downY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - downY;
			// Returning true sends the child a cancel, and the following moves of this gesture
			// arrive in onTouchEvent.
			return status != HeaderStatus.LV_HEADER_LOADING && dy > touchSlop
					&& dy > Math.abs(event.getX() - downX) && !canScrollUp(this, event.getX(), event.getY());
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (status == HeaderStatus.LV_HEADER_LOADING) {
			return super.onTouchEvent(event);
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Claiming the down lets the rest of the gesture reach this view when no child took
			// it.
			return true;
		case MotionEvent.ACTION_MOVE:
			// The header shows half the finger travel: a 250 px drag gives 125 px, which reaches a
			// 120 px trigger and shows the release text.
			int pulled = (int) Math.max(0, event.getY() - downY) / 2;
			status = pulled >= trigger ? HeaderStatus.LV_HEADER_RELEASE_REFRESH : HeaderStatus.LV_HEADER_PULL_REFRESH;
			showHeader(pulled >= trigger ? R.string.pull_release : R.string.pull_refresh, pulled);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Up and cancel both end the gesture; the status left by the last move decides between
			// refreshing and collapsing.
			if (status == HeaderStatus.LV_HEADER_RELEASE_REFRESH) {
				startRefresh();
			} else {
				finishRefresh();
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	/** 点 (x, y) (view 内的坐标) 下的视图中有没有能向上滚动的. */
	private static boolean canScrollUp(View view, float x, float y) {
		if (view.canScrollVertically(-1)) {
			return true;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// Children are checked from last to first, so the topmost one wins. The point is
			// shifted by the parent's scroll and the child's position, and only the first visible
			// child under the point is searched further.
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				View child = group.getChildAt(i);
				float cx = x + view.getScrollX() - child.getLeft();
				float cy = y + view.getScrollY() - child.getTop();
				if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()) {
					return canScrollUp(child, cx, cy);
				}
			}
		}
		return false;
	}
}
