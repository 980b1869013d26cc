package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class FreeSubjectSubmitClickListener implements DialogInterface.OnClickListener {
 final FreeSubjectView outer;
 
 FreeSubjectSubmitClickListener(final FreeSubjectView freesubjectview) {
  super();
  this.outer = freesubjectview;
 }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        String daan = "";
        // Codes are joined in question order with no separator, e.g. "SS1" and "SS6" give
        // "SS1SS6".
        for(int i = 0;i < outer.answerCodes.length;i++)
        {
           daan += outer.answerCodes[i];
        }
        // getThird() must be numeric or parseInt throws before anything is submitted.
        outer.submitAnswers(daan,Integer.parseInt(outer.currentExam.getThird()));
    }
}
