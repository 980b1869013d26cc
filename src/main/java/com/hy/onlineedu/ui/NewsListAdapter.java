/*
 * Reads the activity's newsList on every call rather than keeping its own list. Count and rows
 * therefore follow whatever that list holds at call time, and changes to the list show only after
 * the adapter is notified.
 */
package com.hy.onlineedu.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.entity.SortedDatedRecord;

/**
 * 资讯列表: 每行是标题和更新时间.
 */
final class NewsListAdapter extends BaseAdapter {
	final TabNewsActivity activity;

	NewsListAdapter(TabNewsActivity activity) {
		this.activity = activity;
	}

	public final int getCount() {
		return activity.newsList.size();
	}

	public final Object getItem(int position) {
		return activity.newsList.get(position);
	}

	public final long getItemId(int position) {
		// Row ids are positions, so they do not stay with an item when the list changes.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, and both text fields are overwritten each time, so no stale
		// text remains.
		View view = convertView != null ? convertView
				: activity.getLayoutInflater().inflate(R.layout.news_list_item, parent, false);
		SortedDatedRecord news = (SortedDatedRecord) activity.newsList.get(position);
		((TextView) view.findViewById(R.id.news_item_title)).setText(news.getFirst());
		((TextView) view.findViewById(R.id.news_item_time)).setText(news.getDateText());
		return view;
	}
}
