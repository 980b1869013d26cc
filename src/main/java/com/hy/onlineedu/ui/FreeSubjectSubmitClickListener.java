/*
 * On any button, joins every entry of outer.answerCodes in question order, e.g. "SS1" and "SS6"
 * into "SS1SS6". It submits the result with the current exam's third field parsed as the time
 * limit.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class FreeSubjectSubmitClickListener implements DialogInterface.OnClickListener {
 final FreeSubjectView outer;
 
 FreeSubjectSubmitClickListener(final FreeSubjectView freeSubjectView) {
  super();
  this.outer = freeSubjectView;
 }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        String answers = "";
        for(int i = 0;i < outer.answerCodes.length;i++)
        {
           answers += outer.answerCodes[i];
        }
        outer.submitAnswers(answers,Integer.parseInt(outer.currentExam.getThird()));
    }
}
