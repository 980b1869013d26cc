/*
 * List adapter for MySchoolFragment's section rows that keeps its own copy of the records. For
 * each row it builds or reuses a SectionItemView, binds the record, sets the row position as the
 * view id, and wires the row, download and import click handlers. Selection lives in selectedIndex
 * and selectedView, which ItemSelectListener shares.
 */
package com.hy.onlineedu.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.entity.FlaggedDatedRecord;

import java.util.ArrayList;

final class SectionItemAdapter extends ArrayAdapter {

	ArrayList items;
	final MySchoolFragment owner;

	public SectionItemAdapter(MySchoolFragment owner, final Context context,
			final ArrayList list) {
		super(context, R.id.myschool_sectionItemsListView, list);
		this.owner = owner;
		// The list is copied, so later changes to the caller's list do not show here; getCount and
		// getItem read this copy.
		this.items = new ArrayList(list);
	}

	private FlaggedDatedRecord currentItem = null;

	public final boolean areAllItemsEnabled() {
		return false;
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(final int position) {
		return this.items.get(position);
	}

	public final long getItemId(final int position) {
		return position;
	}

	SectionItemView selectedView = null;
	/**
	 * -1 means no row is selected.
	 */
	int selectedIndex = -1;

	private View.OnClickListener clickListener = new ItemSelectListener(this);

	public final View getView(final int position, View convertView,
			final ViewGroup parent) {
		this.currentItem = (FlaggedDatedRecord) this.items.get(position);
		SectionItemView view = (SectionItemView) convertView;
		if (view == null) {
			view = new SectionItemView(this, parent.getContext());
		}
		view.setBackgroundResource(R.drawable.list_examitem_selecter);
		final boolean isSelected = this.selectedIndex == position;
		// Points selectedView at whichever view now shows the selected row, since recycling can
		// move that row to another view.
		if (isSelected)
			this.selectedView = view;
		view.setId(position);

		view.bind(this.currentItem);
		// A recycled view has to reset its expansion here, or it would keep the state of the row
		// it showed before.
		view.setExpanded(isSelected, false);
		view.setOnClickListener(this.clickListener);

		final TextView downloadView = (TextView) view
				.findViewById(R.id.myschool_section_video_download_go);
		downloadView.setOnClickListener(new DownloadClickListener(this,
				position));
		final TextView importView = (TextView) view
				.findViewById(R.id.myschool_section_video_import_go);
		importView.setOnClickListener(new ImportClickListener(this, position));
		return view;
	}
}
