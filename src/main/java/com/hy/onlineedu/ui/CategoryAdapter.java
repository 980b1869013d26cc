/*
 * List adapter for categories. Each row shows a name, with its count in parentheses when present.
 * The row whose id matches the activity's categoryId is marked selected, and clicks go to
 * CategoryItemClickListener with the row position.
 */
package com.hy.onlineedu.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.entity.CategoryItem;

import java.util.ArrayList;

/**
 * 资讯分类 (城市) 列表: 名称和资讯数量, 点击按该城市显示资讯.
 */
final class CategoryAdapter extends BaseAdapter {
	final TabNewsActivity activity;
	ArrayList categories;

	CategoryAdapter(TabNewsActivity activity, ArrayList categories) {
		this.activity = activity;
		this.categories = categories;
	}

	public final int getCount() {
		return categories.size();
	}

	public final Object getItem(int position) {
		return categories.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) (convertView != null ? convertView
				: activity.getLayoutInflater().inflate(R.layout.news_category_item, parent, false));
		CategoryItem item = (CategoryItem) categories.get(position);
		String count = item.getCount();
		// For example, name A with count 12 shows A(12); a null or empty count shows just A.
		view.setText(count == null || count.length() == 0 ? item.getName() : item.getName() + "(" + count + ")");
		// Compares as strings, so categoryId 5 matches item id "5" but not "05".
		view.setSelected(item.getId().equals(String.valueOf(activity.categoryId)));
		view.setOnClickListener(new CategoryItemClickListener(this, position));
		return view;
	}
}
