/*
 * Runnable that tells the news list view its refresh is complete and then refreshes the news list.
 */
package com.hy.onlineedu.ui;

final class NewsRefreshRunnable implements Runnable {
    final TabNewsActivity activity;

    NewsRefreshRunnable(TabNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.newsListView.onRefreshComplete();

        // 刷新新闻列表
        TabNewsActivity.refreshNewsList(activity);
    }
}
