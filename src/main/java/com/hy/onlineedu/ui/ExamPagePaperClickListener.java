/*
 * Handles a tap on a row of the refreshable paper list: it takes the record at position - 1 as the
 * page's selection, sets the title, opens that paper's exam and shows the title in a toast.
 */
package com.hy.onlineedu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.hy.onlineedu.entity.SevenFieldRecord;
import com.hy.onlineedu.view.ToastUtils;

final class ExamPagePaperClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final ExamPage parent;

	ExamPagePaperClickListener(ExamPage parent) {
		this.parent = parent;
	}

	public final void onItemClick(final AdapterView<?> adapterView, final View view,
			final int position, final long id) {
		// With no records, the earlier selectedRecord stays and is reused.
		if (this.parent.records != null && this.parent.records.size() != 0)
			this.parent.selectedRecord = (SevenFieldRecord) this.parent.records
					.get(position - 1);
		if (this.parent.selectedRecord != null) {
			// getSecond must hold a decimal integer, or parseInt throws NumberFormatException.
			final int paperId = Integer.parseInt(this.parent.selectedRecord.getSecond());
			this.parent.selectedTitle = this.parent.selectedRecord.getFourth();
			// openPaper passes the title on as the exam name, which openExam stores in
			// selectedName.
			ExamPage.openPaper(this.parent, this.parent.courseId,
					paperId, this.parent.selectedTitle);
			ToastUtils.showToast(ExamPage.activity, this.parent.selectedTitle);
		}
	}
}
