/*
 * Confirm handler that ends the free-subject screen: it writes a new state to the shared
 * TabFreeSubjectActivity instance, stops the view's countdown, and switches the view to its end
 * layout.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.View;

final class FreeSubjectConfirmClickListener implements android.content.DialogInterface.OnClickListener {
    FreeSubjectConfirmClickListener(FreeSubjectView examView) {
        super();
        owner = examView;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Writes to the static instance, so TabFreeSubjectActivity.instance must be set before
        // this button can be clicked.
        TabFreeSubjectActivity.instance.state = 3;
        if (owner.countDownTimer != null) {
            owner.countDownTimer.cancel();
            // Nulled after cancel so later null checks on countDownTimer see no countdown running.
            owner.countDownTimer = null;
        }
        owner.introLayout.setVisibility(View.GONE);
        owner.waitingLayout.setVisibility(View.GONE);
        // Only endLayout stays visible; the other five layouts are GONE and take no space.
        owner.endLayout.setVisibility(View.VISIBLE);
        owner.playingLayout.setVisibility(View.GONE);
        owner.pausedLayout.setVisibility(View.GONE);
        owner.loadingLayout.setVisibility(View.GONE);
    }

    final FreeSubjectView owner;
}
