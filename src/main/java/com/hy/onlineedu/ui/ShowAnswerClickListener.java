/*
 * Dialog click listener that passes the answer string and seconds captured at construction to the
 * owner's submitAnswers. The values sent are those from when the dialog was built, not from click
 * time.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

/**
 * 提交答案的点击事件的实现类
 * 
 */
final class ShowAnswerClickListener implements DialogInterface.OnClickListener {
    /**
     * 当前ExercisePage的引用
     */
    final ExercisePage owner;

    /**
     * 做答的答案字符串
     */
    private final String answers;

    /**
     * 做答的秒数
     */
    private final int seconds;

    ShowAnswerClickListener(ExercisePage owner, String answers, int seconds) {
        this.owner = owner;
        this.answers = answers;
        this.seconds = seconds;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	owner.submitAnswers(answers, seconds);
    }
}
