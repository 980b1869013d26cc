/*
 * Binds a copied list of video sections to SectionItemView rows and tracks the single expanded
 * row. selectedId holds the expanded position, or -1 for none, and selectedView holds the row view
 * last bound or tapped at that position. SectionToggleClickListener updates both on taps, and
 * getView restores them as rows are recycled.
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

final class SectionListAdapter extends ArrayAdapter {
	final VideoTabView videoTab;
	SectionItemView selectedView;
	int selectedId;
	ArrayList sectionList;
	private FlaggedDatedRecord currentSection = null;
	/**
	 * One toggle listener serves every row; it tells rows apart by the view id that getView sets.
	 */
	private View.OnClickListener itemClickListener = new SectionToggleClickListener(this);

	public SectionListAdapter(VideoTabView videoTab, Context context, ArrayList sectionList) {
		super(context, R.id.myschool_sectionItemsListView, sectionList);
		this.selectedView = null;
		this.selectedId = -1;
		this.videoTab = videoTab;
		// Count and items come from this shallow copy, so later changes to the caller's list do
		// not reach the rows.
		this.sectionList = new ArrayList(sectionList);
	}

	public final boolean areAllItemsEnabled() {
		return false;
	}

	public final int getCount() {
		return this.sectionList.size();
	}

	public final Object getItem(int position) {
		return this.sectionList.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Views are reused, so the background, id, data, expanded state and listeners are set again on every call.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		this.currentSection = (FlaggedDatedRecord)this.sectionList.get(position);

		SectionItemView sectionItemView = (SectionItemView)convertView;
		if (sectionItemView == null) {
			sectionItemView = new SectionItemView(this, parent.getContext());
		}

		sectionItemView.setBackgroundResource(R.drawable.list_examitem_selecter);
		boolean selected;
		// Only the row at selectedId is bound expanded, without animation; every other row is
		// bound collapsed.
		if (this.selectedId == position) {
			selected = true;
		} else {
			selected = false;
		}

		if (selected) {
			this.selectedView = sectionItemView;
		}

		// The id must equal the position because the toggle listener compares it with selectedId.
		sectionItemView.setId(position);
		sectionItemView.bind(this.currentSection);
		sectionItemView.setExpanded(selected, false);
		sectionItemView.setOnClickListener(this.itemClickListener);

		TextView downloadButton = (TextView) sectionItemView.findViewById(R.id.myschool_section_video_download_go);
		downloadButton.setOnClickListener(new SectionDownloadClickListener(this, position));

		TextView importButton = (TextView) sectionItemView.findViewById(R.id.myschool_section_video_import_go);
		importButton.setOnClickListener(new SectionImportClickListener(this, position));

		return sectionItemView;
	}
}
