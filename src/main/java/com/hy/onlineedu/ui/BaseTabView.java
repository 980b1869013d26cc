/*
 * A tab host whose tab contents are plain views. addTab only queues specs. setupTabs must run
 * afterwards: it calls setup, adds the queued tabs in order and registers this view as the change
 * listener, whose handler does nothing.
 */
package com.hy.onlineedu.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.hy.onlineedu.R;

import java.util.ArrayList;

/**
 * 以视图为内容的标签页宿主。子类先用 addTab 加入各标签，再调用 setupTabs 建立标签栏。
 */
public class BaseTabView extends TabHost implements TabHost.OnTabChangeListener {
	/** 标签栏 */
	TabWidget tabBar;
	private final ArrayList<TabHost.TabSpec> tabSpecs = new ArrayList<TabHost.TabSpec>();

	public BaseTabView(Context context) {
		// TabHost(Context) 不读取标签样式，标签指示器的布局为 0；带 AttributeSet 的构造读取它
		super(context, null);
		LayoutInflater.from(context).inflate(R.layout.base_tab_view, this);
		tabBar = (TabWidget) findViewById(android.R.id.tabs);
	}

	public final void addTab(String tag, int titleRes, View content) {
		// The spec is built now but not added; ViewTabContentFactory supplies the given view as
		// the content.
		tabSpecs.add(newTabSpec(tag).setIndicator(getContext().getString(titleRes))
				.setContent(new ViewTabContentFactory(this, content)));
	}

	public final void setupTabs() {
		// setup must come before any TabHost.addTab, which is why specs are queued until this
		// call.
		setup();
		for (TabHost.TabSpec spec : tabSpecs) {
			addTab(spec);
		}
		setOnTabChangedListener(this);
	}

	@Override
	public int getCurrentTab() {
		return super.getCurrentTab();
	}

	@Override
	public void onTabChanged(String tabId) {
	}
}
