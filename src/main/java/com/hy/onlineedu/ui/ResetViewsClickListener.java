/*
 * Dialog click listener that leaves the exercise flow and returns the page to chapter selection.
 * It sets the shared state to 2, stops the owner's timer, and hides the start, question, report,
 * timer and player views while showing the chapter view. It then closes the player when there is
 * one, empties the player container and resets the activity's controller.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.View;

/**
 * 停止计时并重置练习页面各视图的点击事件
 */
final class ResetViewsClickListener implements DialogInterface.OnClickListener {
    /**
     * 当前ExercisePage的引用
     */
    final ExercisePage owner;

    ResetViewsClickListener(ExercisePage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TabPersonCenterActivity.instance.state = 2;

        // Cancelling stops any further ticks, and setting the field to null lets a later start
        // build a new timer.
        if (owner.timer != null) {
            owner.timer.cancel();
            owner.timer = null;
        }
        owner.startView.setVisibility(View.GONE);
        owner.chapterView.setVisibility(View.VISIBLE);
        owner.questionView.setVisibility(View.GONE);
        owner.reportView.setVisibility(View.GONE);
        
        owner.timerView.setVisibility(View.GONE);
        owner.playContainer.setVisibility(View.GONE);
        
        if (owner.player != null) {
        	owner.player.close_play_view();
        }
        // The container is emptied even when player is null, so any views left in it are dropped.
        owner.playContainer.removeAllViews();
        owner.playContainer.setVisibility(View.GONE);
        TabPersonCenterActivity.instance.controller.reset();
    }
}
