/*
 * Opens the free subject behind a tapped banner item. It stores the subject as the activity's
 * selected subject and passes its first and fifth fields to openSubject.
 */
package com.hy.onlineedu.ui;

import android.view.View;

import com.hy.onlineedu.entity.SubjectInfo;

final class FreeSubjectBannerClickListener implements View.OnClickListener {
	final SubjectListAdapter subjectAdapter;
	private final int position;

	FreeSubjectBannerClickListener(SubjectListAdapter subjectListAdapter, int position) {
		this.subjectAdapter = subjectListAdapter;
		this.position = position;
	}

	public final void onClick(View view) {
		// Positions are one-based here: position 1 reads subjects.get(0).
		SubjectInfo subject = (SubjectInfo)this.subjectAdapter.subjects.get(this.position - 1);
		this.subjectAdapter.activity.selectedSubject = subject;
		this.subjectAdapter.activity.openSubject(subject.getFirst(), subject.getFifth());
	}
}
