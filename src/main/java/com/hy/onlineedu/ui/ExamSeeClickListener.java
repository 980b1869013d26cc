/*
 * Button listener that keeps a row position and, on click, calls viewExam with it on the ExamPage
 * reached through the adapter's owner.
 */
package com.hy.onlineedu.ui;

import android.view.View;

/**
 * 点击考试结果,查看考试的点击事件
 */
final class ExamSeeClickListener implements View.OnClickListener {
    /**
     * 父类适配器的引用
     */
    final ExamChooseAdapter owner;

    /**
     * 保存对应题目的索引
     */
    private final int position;

    ExamSeeClickListener(ExamChooseAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.owner.viewExam(position);
    }
}
