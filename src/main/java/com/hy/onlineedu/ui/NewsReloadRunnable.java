/*
 * Runnable that marks the news list view's refresh as complete and then refreshes the news list.
 */
package com.hy.onlineedu.ui;

final class NewsReloadRunnable implements Runnable {
    final TabNewsActivity activity;

    NewsReloadRunnable(TabNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.newsListView.onRefreshComplete();
        
        // 刷新新闻列表
        TabNewsActivity.refreshNewsList(activity);
    }
}
