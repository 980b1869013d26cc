/*
 * Click handler for section rows that tracks a single expanded row. Tapping the expanded row
 * collapses it and clears the adapter's selection. Tapping any other row expands it, collapses the
 * previously expanded row and records the new one as selected.
 */
package com.hy.onlineedu.ui;

import android.view.View;

final class ItemSelectListener implements View.OnClickListener {

	final SectionItemAdapter adapter;

	ItemSelectListener(SectionItemAdapter adapter) {
		this.adapter = adapter;
	}
	
	public final void onClick(final View view) {
		final SectionItemView sectionItemView = (SectionItemView) view;
		// The view's id is its list position, which SectionItemAdapter.getView sets.
		final int position = sectionItemView.getId();
		if (this.adapter.selectedIndex == position) {
			this.adapter.selectedIndex = -1;
			this.adapter.selectedView = null;
			sectionItemView.setExpanded(false, true);
		} else {
			sectionItemView.setExpanded(true, true);
			if (this.adapter.selectedIndex == -1 || this.adapter.selectedView == null)
				; // first time
			else if (this.adapter.selectedView.isExpanded())
				this.adapter.selectedView.setExpanded(false, false);
			this.adapter.selectedIndex = position;
			this.adapter.selectedView = sectionItemView;

		}
	}
}
