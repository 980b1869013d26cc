/*
 * Opens the exam paper tapped in the paper list. It takes the record at position - 1, so list
 * position 1 maps to index 0, and passes the record's parsed getSecond() id and its getFourth()
 * name to FreeSubjectView.openSubject.
 */
package com.hy.onlineedu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.hy.onlineedu.view.ToastUtils;

final class FreeSubjectPaperClickListener implements AdapterView.OnItemClickListener {
    final FreeSubjectView subjectPage;

    FreeSubjectPaperClickListener(FreeSubjectView subjectPage) {
        this.subjectPage = subjectPage;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // With a null or empty list, the previous selectedSubject is kept and, if set, opened
        // again.
        if (subjectPage.subjectList != null) {
            if (subjectPage.subjectList.size() != 0) {
                subjectPage.selectedSubject = subjectPage.subjectList
                        .get(position - 1);
            }
        }

        if (subjectPage.selectedSubject != null) {
            // getSecond() must be numeric or parseInt throws here.
            int subjectId = Integer.parseInt(subjectPage.selectedSubject.getSecond());
            subjectPage.subjectName = subjectPage.selectedSubject.getFourth();

            subjectPage.selectedSubject.getThird();
            FreeSubjectView.openSubject(subjectPage, subjectPage.subjectId, 
                    subjectId, subjectPage.subjectName);

            ToastUtils.showToast(FreeSubjectView.activityContext, subjectPage.subjectName);

        }
    }
}
