/*
 * Background job that sends the stored request parameters to the play-request endpoint and routes
 * the server's reply to the owning dialog's player.
 */
package com.hy.onlineedu.player;

import android.util.Log;

import com.hy.onlineedu.prefs.HttpClient;
import com.hy.onlineedu.prefs.RequestParams;
import com.hy.onlineedu.task.BackgroundCallback;

final class PlayRequestCallback implements BackgroundCallback {
	private final RequestParams requestParams;
	final PlayerDialog owner;

	PlayRequestCallback(PlayerDialog owner, RequestParams requestParams) {
		this.owner = owner;
		this.requestParams = requestParams;
	}

	// 在线程中执行的代码
	@Override
	public final Object doWork() {
		Log.v("sendHttpRequest", " playRequest ");
		return HttpClient.sendRequest(
				"http://www.host.example/Online-Edu/mobile/playRequest.do?method=playRequest",
				this.requestParams);
	}

	// 在线程操作完成以后回调的方法
	@Override
	public final void onDone(Object result) {
		// The player receives the raw result before the dialog is dismissed; the player's message
		// flag is then reset to false, so all three steps run on every completion, whatever the
		// result.
		this.owner.player.onSetVideoPlayTimeResult(result);
		this.owner.dismiss();
		this.owner.player.mDisplayedMsg = false;
	}

	@Override
	public final void onStart() {
	}
}
