/*
 * Shows a waiting dialog that cannot be cancelled while the play request for the player's section
 * is sent in the background; the request starts only when show is called, and PlayRequestCallback
 * receives this dialog.
 */
package com.hy.onlineedu.player;

import android.app.ProgressDialog;

import com.hy.onlineedu.R;
import com.hy.onlineedu.prefs.RequestParams;
import com.hy.onlineedu.task.BackgroundTask;

/**
 * 在线播放前向服务器提出播放请求时显示的等待框；应答由 PlayRequestCallback 交给 player。
 */
final class PlayerDialog extends ProgressDialog {
	final HySubPlayer player;

	PlayerDialog(HySubPlayer player) {
		super(player.activity);
		this.player = player;
		setMessage(player.activity.getString(R.string.player_requesting));
		setCancelable(false);
	}

	@Override
	public final void show() {
		super.show();
		RequestParams params = new RequestParams();
		params.addParam("SectionID", player.sectionId);
		// Runs after super.show(), so the dialog is visible before the request begins.
		BackgroundTask.start(new PlayRequestCallback(this, params));
	}
}
