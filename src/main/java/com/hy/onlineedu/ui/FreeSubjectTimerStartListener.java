package com.hy.onlineedu.ui;

import android.content.DialogInterface;

/**
 * Starts the exam countdown from exam_time seconds, restarting from the full time if one is
 * already running.
 */
final class FreeSubjectTimerStartListener implements DialogInterface.OnClickListener{
            final FreeSubjectView outer;
            private final int exam_time;

            FreeSubjectTimerStartListener(final FreeSubjectView freesubjectview,final int examtime) {
                super();
                this.outer = freesubjectview;
                this.exam_time=examtime;
            }

            @Override
            public final void onClick(final DialogInterface dialog, final int which) {
                if(outer.countDownTimer == null)
                {
                    // exam_time is in seconds; the int product wraps for values above 2147483.
                    outer.countDownTimer =  new ExamCountDownTimer(outer,exam_time*1000);
                    outer.countDownTimer.start();
                }
                else
                {
                    // The old timer is cancelled first so two timers never both update timerText
                    // or call finishExam.
                    outer.countDownTimer.cancel();
                    outer.countDownTimer=null;
                    outer.countDownTimer =  new ExamCountDownTimer(outer,exam_time*1000);
                    outer.countDownTimer.start();
                }
            }
        }
