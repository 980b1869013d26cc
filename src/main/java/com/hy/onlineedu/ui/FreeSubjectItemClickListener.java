package com.hy.onlineedu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.hy.onlineedu.entity.SubjectInfo;

final class FreeSubjectItemClickListener implements AdapterView.OnItemClickListener {
	final TabFreeSubjectActivity activity;
	
	FreeSubjectItemClickListener(final TabFreeSubjectActivity tabFreeSubjectActivity) {
		this.activity = tabFreeSubjectActivity;
	}

	/**
	 * Positions are shifted by two, so list position 2 maps to subjects index 0. If subjects is
	 * null or empty, the previous selection, if any, is opened again. The subject opens with its
	 * first and fifth fields.
	 */
	public final void onItemClick(AdapterView adapterView, View theadView, int position, long id) {
		if ((this.activity.subjects != null) && (this.activity.subjects.size() != 0)) {
			this.activity.selectedSubject = (SubjectInfo) this.activity.subjects.get(((int) position) - 2);
		}

		if (this.activity.selectedSubject != null) {
			TabFreeSubjectActivity tabFreeSubjectActivity = this.activity;
			String string1 = this.activity.selectedSubject.getFirst();
			SubjectInfo scheduleRecord = this.activity.selectedSubject;
			tabFreeSubjectActivity.openSubject(string1, scheduleRecord.getFifth());
		}
	}
}
