/*
 * Toggles a tapped section row, keeping at most one row of the adapter expanded.
 */
package com.hy.onlineedu.ui;

import android.view.View;

final class SectionToggleClickListener implements View.OnClickListener {
	final SectionListAdapter adapter;

	SectionToggleClickListener(SectionListAdapter sectionListAdapter) {
		this.adapter = sectionListAdapter;
	}

	public final void onClick(View view) {
		SectionItemView sectionItemView = (SectionItemView)view;
		int sectionItemId = sectionItemView.getId();
		// Tapping the expanded row collapses it and clears the selection. Tapping another row, say
		// row 5 while row 2 is open, expands 5 with animation, collapses 2 at once and records 5.
		if (this.adapter.selectedId == sectionItemId) {
			this.adapter.selectedId = -1;
			this.adapter.selectedView = null;
			sectionItemView.setExpanded(false, true);
		} else {
			sectionItemView.setExpanded(true, true);
			if ((this.adapter.selectedId != -1) && (this.adapter.selectedView != null) && (this.adapter.selectedView.isExpanded()) ) {
				this.adapter.selectedView.setExpanded(false, false);
			}

			this.adapter.selectedId = sectionItemId;
			this.adapter.selectedView = sectionItemView;
		}
	}
}
