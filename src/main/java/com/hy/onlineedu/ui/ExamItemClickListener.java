/*
 * Click handler for one ExamItemAdapter row. It makes that row's record the owner's currentExam
 * and reads the paper id from its second field and the exam name from its fourth. It then requests
 * that exam for the current subjectId and shows the name as a toast.
 */
package com.hy.onlineedu.ui;

import android.view.View;

import com.hy.onlineedu.entity.SevenFieldRecord;
import com.hy.onlineedu.view.ToastUtils;

final class ExamItemClickListener implements View.OnClickListener{
    final ExamItemAdapter outer;
    private final int position;
    ExamItemClickListener(final ExamItemAdapter adapter,final int position) {
        super();
        this.outer = adapter;
        this.position=position;
    }

    @Override
    public final void onClick(final View v) {
        outer.outer.currentExam = (SevenFieldRecord) outer.items.get(position);
        // Throws NumberFormatException if the record's second field is not a decimal int, before
        // any request is made.
        final int paperId = Integer.parseInt(outer.outer.currentExam.getSecond());
        outer.outer.examName = outer.outer.currentExam.getFourth();
        outer.outer.currentExam.getThird();
        outer.outer.requestExam(outer.outer.subjectId, paperId, outer.outer.examName);
        ToastUtils.showToast((TabFreeSubjectActivity) FreeSubjectView.activityContext, outer.outer.examName);
    }
}
