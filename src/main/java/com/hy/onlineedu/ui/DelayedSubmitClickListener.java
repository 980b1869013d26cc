/*
 * Dialog button listener. It captures an answer-code string and a time limit when built, and on
 * any button passes both unchanged to outer.submitAnswers.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class DelayedSubmitClickListener implements DialogInterface.OnClickListener{
    final FreeSubjectView outer;
    private final String answerCodes;
    private final int limitTime;
    DelayedSubmitClickListener(final FreeSubjectView examView,final String answerCodes, final int limitTime) {
        super();
        this.outer = examView;
        this.answerCodes=answerCodes;
        this.limitTime=limitTime;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        outer.submitAnswers(answerCodes,limitTime);
    }
}
