/*
 * Item click handler for the news list that maps the clicked row to a news entry and opens it.
 */
package com.hy.onlineedu.ui;

import android.view.View;
import android.widget.AdapterView;

final class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final TabNewsActivity activity;

    NewsItemClickListener(TabNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (activity.newsList != null) {
            if (activity.newsList.size() != 0) {
                // Rows are offset by 2: list position 2 maps to news entry 0.
                activity.selectedNews = activity.newsList
                        .get(position - 2);
            }

            // With an empty list, selectedNews keeps its earlier value and that entry is opened
            // again.
            TabNewsActivity.openNewsItem(activity, activity.selectedNews);
        }
    }
}
