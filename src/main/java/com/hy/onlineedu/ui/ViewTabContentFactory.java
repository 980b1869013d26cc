/*
 * Tab content factory that returns the single view given at construction for every call, whatever
 * the tag, so the tab always shows that same view instance.
 */
package com.hy.onlineedu.ui;

import android.view.View;
import android.widget.TabHost;

/**
 * 以固定视图作为标签页内容的工厂
 */
final class ViewTabContentFactory implements TabHost.TabContentFactory {
    /**
     * 当前BaseTabView的引用
     */
    final BaseTabView owner;

    /**
     * 当前的视图
     */
    private final View view;

    ViewTabContentFactory(BaseTabView owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public View createTabContent(String tag) {
        return view;
    }
}
