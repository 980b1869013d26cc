package com.hy.onlineedu.ui;

import android.content.DialogInterface;

import com.hy.onlineedu.entity.WideStringBean;

/**
 * 请求讲解视频的点击事件
 */
final class ReportVideoClickListener implements DialogInterface.OnClickListener {
    /**
     * 当前ReportPage的引用
     */
    final ReportPage owner;

    /**
     * 题目对象
     */
    private final WideStringBean problem;

    /**
     * 答案
     */
    private final String key;

    ReportVideoClickListener(ReportPage owner, WideStringBean problem, String key) {
        this.owner = owner;
        this.problem = problem;
        this.key = key;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The problem and key were captured when the dialog was built. Text1 and Text17 of that
        // problem go to playVideo along with the key.
        owner.exercisePage.playVideo(problem.getText1(), key, problem.getText17());
    }
}
