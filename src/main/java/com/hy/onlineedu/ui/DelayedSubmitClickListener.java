package com.hy.onlineedu.ui;

import android.content.DialogInterface;

/**
 * Submits the answer string and count captured at construction, whatever the current answers are
 * by the time of the click.
 */
final class DelayedSubmitClickListener implements DialogInterface.OnClickListener{
    final FreeSubjectView outer;
    private final String output_info;
    private final int post_times;
    DelayedSubmitClickListener(final FreeSubjectView examView,final String output_info, final int post_times) {
        super();
        this.outer = examView;
        this.output_info=output_info;
        this.post_times=post_times;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        outer.submitAnswers(output_info,post_times);
    }
}
