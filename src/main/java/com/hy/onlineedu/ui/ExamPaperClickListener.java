/*
 * Item click listener that makes the clicked record the exam page's selection and opens that
 * paper. It stores the record at its position as selectedRecord and that record's fourth field as
 * selectedName. It then calls openExam with the current subjectId, the paper id and the name, and
 * shows the name in a toast.
 */
package com.hy.onlineedu.ui;

import android.view.View;

import com.hy.onlineedu.entity.SevenFieldRecord;
import com.hy.onlineedu.view.ToastUtils;

/**
 * 考试列表Item的点击事件
 */
final class ExamPaperClickListener implements View.OnClickListener {
    /**
     * 引用父类的this
     */
    final ExamPaperAdapter owner;

    /**
     * 每一个列表item的的编号,即item的索引
     */
    private final int position;

    ExamPaperClickListener(ExamPaperAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 通过索引获取点击的是哪项
        owner.exam.selectedRecord = (SevenFieldRecord)owner.items.get(position);
        // The second field must be a decimal integer string; otherwise parseInt throws and
        // openExam is never reached.
        int paperId = Integer.parseInt(owner.exam.selectedRecord.getSecond());
        owner.exam.selectedName = owner.exam.selectedRecord.getFourth();
        owner.exam.selectedRecord.getThird();
        owner.exam.openExam(owner.exam.subjectId, paperId, owner.exam.selectedName);
        ToastUtils.showToast((TabPersonCenterActivity) ExamPage.mainActivity,
                owner.exam.selectedName);
    }
}
