/*
 * ListView with a pull-down header and a load-more footer, both added in init as non-selectable
 * extra views. dispatchTouchEvent watches each gesture before the list handles it. At the top of
 * the list it sizes the header through its padding and sets the header state; on release it either
 * calls onRefresh or collapses the header through HeaderScroller. onScrollStateChanged calls
 * onLoadMore when an upward gesture leaves the list idle on its last row. onRefreshComplete resets
 * both ends.
 */
package com.hy.onlineedu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hy.onlineedu.R;

/**
 * 下拉刷新, 上拉加载更多的列表. 列表头是下拉时露出的刷新提示: 拉过它的高度后松开开始刷新
 * (RefreshListener.onRefresh); 列表尾是"加载更多": 向上滑到底时加载 (onLoadMore).
 * 数据到了以后调用 onRefreshComplete 结束刷新状态. 列表为空时列表尾显示没有内容.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

	/** 手指移动距离与列表头露出高度之比 */
	private static final int PULL_RATIO = 2;

	private RefreshListener refreshListener;
	private View headerView;
	private TextView headerText;
	private ProgressBar headerProgress;
	private TextView footerText;
	private ProgressBar footerProgress;
	/** 刷新提示的高度, 拉过它松开即刷新 */
	private int headerContentHeight;
	/** 列表头现在露出的高度 */
	private int headerHeight;
	private HeaderState headerState = HeaderState.LV_HEADER_NORMAL;
	private FooterState footerState = FooterState.LV_FOOTER_NORMAL;
	private HeaderScroller scroller;
	private boolean pulling;
	private float startY;
	/** 最近一次手势是向上滑 */
	private boolean pushedUp;

	public RefreshListView(Context context) {
		super(context);
		init(context);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		headerView = inflater.inflate(R.layout.refresh_list_header, this, false);
		headerText = (TextView) headerView.findViewById(R.id.refresh_header_text);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.refresh_header_progress);
		// Measuring with unspecified specs gives the header's natural height before any layout,
		// and that height is the pull distance needed to refresh.
		headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerContentHeight = headerView.getMeasuredHeight();
		// Starting at height 0 hides the header behind a negative top padding equal to its full
		// height.
		setHeaderHeight(0);
		addHeaderView(headerView, null, false);

		View footerView = inflater.inflate(R.layout.refresh_list_footer, this, false);
		footerText = (TextView) footerView.findViewById(R.id.refresh_footer_text);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.refresh_footer_progress);
		addFooterView(footerView, null, false);

		scroller = new HeaderScroller(this);
		setOnScrollListener(this);
	}

	public final void setRefreshListener(RefreshListener listener) {
		refreshListener = listener;
	}

	/** 刷新或加载更多完成: 收起列表头, 列表尾回到"加载更多". */
	public final void onRefreshComplete() {
		if (headerState != HeaderState.LV_HEADER_NORMAL) {
			setHeaderState(HeaderState.LV_HEADER_NORMAL);
			// HeaderScroller is given the target 0 and the current height, so the header collapses
			// step by step through setHeaderHeight.
			scroller.start(0, headerHeight);
		}
		setFooterState(FooterState.LV_FOOTER_NORMAL);
		// requestLayout reruns layoutChildren, which may switch the footer to the empty text now
		// that loading has ended.
		requestLayout();
	}

	/** 列表头露出的高度 (HeaderScroller 逐步收起时调用) */
	final void setHeaderHeight(int height) {
		headerHeight = height;
		// The top padding is height minus content height. Height 0 gives minus the full height, so
		// the header is hidden; the content height gives 0, so it is fully shown; more pushes it
		// further down.
		headerView.setPadding(0, height - headerContentHeight, 0, 0);
	}

	private void setHeaderState(HeaderState state) {
		headerState = state;
		headerProgress.setVisibility(state == HeaderState.LV_HEADER_LOADING ? View.VISIBLE : View.GONE);
		switch (state) {
		case LV_HEADER_RELEASE_REFRESH:
			headerText.setText(R.string.refresh_release);
			break;
		case LV_HEADER_LOADING:
			headerText.setText(R.string.refresh_loading);
			break;
		default:
			headerText.setText(R.string.refresh_pull);
			break;
		}
	}

	private void setFooterState(FooterState state) {
		// An unchanged state returns early, so the call from layoutChildren on every layout leaves
		// the views alone.
		if (footerState == state) {
			return;
		}
		footerState = state;
		footerProgress.setVisibility(state == FooterState.LV_FOOTER_LOADING ? View.VISIBLE : View.GONE);
		switch (state) {
		case LV_FOOTER_LOADING:
			footerText.setText(R.string.refresh_loading_more);
			break;
		case LV_FOOTER_OVER:
			footerText.setText(R.string.refresh_empty);
			break;
		default:
			footerText.setText(R.string.refresh_load_more);
			break;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = ev.getY();
			// A pull can begin only when the first row, the header, is visible at the down and the
			// header state is normal, which rules out a running refresh.
			pulling = getFirstVisiblePosition() == 0 && headerState == HeaderState.LV_HEADER_NORMAL;
			break;
		case MotionEvent.ACTION_MOVE:
			if (pulling && getFirstVisiblePosition() == 0) {
				// The header height is half the finger travel, cast before dividing. With content
				// height 80, a 200 px drag gives 100, which is more than 80, so the state becomes
				// release.
				int height = Math.max(0, (int) (ev.getY() - startY) / PULL_RATIO);
				setHeaderHeight(height);
				setHeaderState(height > headerContentHeight ? HeaderState.LV_HEADER_RELEASE_REFRESH
						: HeaderState.LV_HEADER_PULL_REFRESH);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Records whether the finger ended above its start; onScrollStateChanged reads this
			// after the fling settles.
			pushedUp = ev.getY() < startY;
			if (headerState == HeaderState.LV_HEADER_RELEASE_REFRESH) {
				// 松开刷新: 列表头停在提示的高度
				setHeaderState(HeaderState.LV_HEADER_LOADING);
				scroller.start(headerContentHeight, headerHeight);
				if (refreshListener != null) {
					refreshListener.onRefresh();
				}
			} else if (headerState == HeaderState.LV_HEADER_PULL_REFRESH) {
				setHeaderState(HeaderState.LV_HEADER_NORMAL);
				scroller.start(0, headerHeight);
			}
			pulling = false;
			break;
		}
		// The event always continues to the ListView, so the list scrolls as usual during a pull.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void layoutChildren() {
		if (footerState != FooterState.LV_FOOTER_LOADING) {
			// The adapter counts as empty when the count holds only the header and footer views.
			boolean empty = getCount() == getHeaderViewsCount() + getFooterViewsCount();
			setFooterState(empty ? FooterState.LV_FOOTER_OVER : FooterState.LV_FOOTER_NORMAL);
		}
		super.layoutChildren();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 向上滑到底, 列表尾露出时加载更多
		if (scrollState == SCROLL_STATE_IDLE && pushedUp && getLastVisiblePosition() == getCount() - 1
				&& footerState == FooterState.LV_FOOTER_NORMAL && headerState == HeaderState.LV_HEADER_NORMAL
				&& refreshListener != null) {
			// Loading starts only when the footer is in its normal state and no header refresh is
			// running. The loading state then blocks repeats until onRefreshComplete.
			setFooterState(FooterState.LV_FOOTER_LOADING);
			refreshListener.onLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
