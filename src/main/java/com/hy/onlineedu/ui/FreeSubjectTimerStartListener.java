package com.hy.onlineedu.ui;

import android.content.DialogInterface;

/**
 * Starts the exam countdown from examTime seconds, restarting from the full time if one is
 * already running.
 */
final class FreeSubjectTimerStartListener implements DialogInterface.OnClickListener{
            final FreeSubjectView outer;
            private final int examTime;

            FreeSubjectTimerStartListener(final FreeSubjectView freeSubjectView,final int examTime) {
                super();
                this.outer = freeSubjectView;
                this.examTime=examTime;
            }

            @Override
            public final void onClick(final DialogInterface dialog, final int which) {
                if(outer.countDownTimer == null)
                {
                    // examTime is in seconds; the int product wraps for values above 2147483.
                    outer.countDownTimer =  new ExamCountDownTimer(outer,examTime*1000);
                    outer.countDownTimer.start();
                }
                else
                {
                    // The old timer is cancelled first so two timers never both update timerText
                    // or call finishExam.
                    outer.countDownTimer.cancel();
                    outer.countDownTimer=null;
                    outer.countDownTimer =  new ExamCountDownTimer(outer,examTime*1000);
                    outer.countDownTimer.start();
                }
            }
        }
