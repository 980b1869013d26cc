/*
 * Dialog button handler that leaves the exam for the paper list. It sets the person-center
 * activity's viewState to 2, then cancels and drops any running countdown. It hides the exam
 * views, closes any video player and empties its container, then clears the activity's session.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.View;

final class ExamPageResetClickListener implements DialogInterface.OnClickListener {

	final ExamPage parent;

	ExamPageResetClickListener(ExamPage parent) {
		this.parent = parent;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		TabPersonCenterActivity.instance.viewState = 2;
		// The timer is cancelled before it is nulled so that its onFinish cannot later call
		// finishExam on the abandoned exam.
		if (this.parent.countdownTimer != null) {
			this.parent.countdownTimer.cancel();
			this.parent.countdownTimer = null;
		}
		this.parent.problemListView.setVisibility(View.GONE);
		this.parent.questionView.setVisibility(View.GONE);
		// Hides every exam view and shows only the paper list.
		this.parent.paperView.setVisibility(View.VISIBLE);
		this.parent.toolbarView.setVisibility(View.GONE);
		this.parent.bottomView.setVisibility(View.GONE);
		this.parent.footerView.setVisibility(View.GONE);
		this.parent.playContainer.setVisibility(View.GONE);
		if (this.parent.playView != null) {
			this.parent.playView.close_play_view();
		}
		this.parent.playContainer.removeAllViews();
		this.parent.playContainer.setVisibility(View.GONE);
		TabPersonCenterActivity.instance.sessionManager.clearSession();
	}
}
