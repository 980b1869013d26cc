/*
 * Opens the free subject for a tapped list row, first recording it as the activity's selected
 * subject.
 */
package com.hy.onlineedu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.hy.onlineedu.entity.SubjectInfo;

final class FreeSubjectItemClickListener implements AdapterView.OnItemClickListener {
	final TabFreeSubjectActivity activity;
	
	FreeSubjectItemClickListener(final TabFreeSubjectActivity tabFreeSubjectActivity) {
		this.activity = tabFreeSubjectActivity;
	}

	public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
		if ((this.activity.subjects != null) && (this.activity.subjects.size() != 0)) {
			// Positions are shifted by two, so row position 2 selects subjects.get(0).
			this.activity.selectedSubject = (SubjectInfo) this.activity.subjects.get(position - 2);
		}

		// When the list is null or empty, the previously selected subject, if any, is opened
		// again.
		if (this.activity.selectedSubject != null) {
			this.activity.openSubject(this.activity.selectedSubject.getFirst(), this.activity.selectedSubject.getFifth());
		}
	}
}
