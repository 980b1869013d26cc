/*
 * Dialog click listener that joins the owner's answerKeys in array order into one string and
 * submits it with the owner's elapsedSeconds.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

/**
 * 将选中的答案拼接起来并提交
 */
final class ConcatAnswersClickListener implements DialogInterface.OnClickListener {
    /**
     * 引用父类的作用范围
     */
    final ExercisePage owner;

    ConcatAnswersClickListener(ExercisePage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //若没有选择答案，则答案将为空
        String answer = "";
        // Joined with no separator: keys "1" and "3" give "13", and an empty array submits "".
        for (int i = 0; i < owner.answerKeys.length; i++) {
            answer = answer + owner.answerKeys[i];
        }
        owner.submitAnswers(answer, owner.elapsedSeconds);
    }
}
