/*
 * Plays a lecture section's video online once the server allows it. play opens a PlayerDialog at
 * most once while mDisplayedMsg stays true. The server reply comes back through
 * onSetVideoPlayTimeResult, and only code 0 goes on to create the decoder and audio track. That
 * call then starts the decode and audio threads. The decoder and track live in static fields
 * shared with the static native entry points, and close_play_view stops the current track.
 */
package com.hy.onlineedu.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.hy.onlineedu.R;
import com.hy.onlineedu.parser.ErrorCodeParser;

/**
 * 课节视频的在线播放：play() 先由 PlayerDialog 向服务器提出播放请求，
 * 获准（ERRORCODE 0）后由解码库播放课节的视频地址。
 */
public final class HySubPlayer {
	static AudioTrack mAudioTrack;
	private static HyDecoder decoder;

	/** 播放请求的对话框正在显示 */
	boolean mDisplayedMsg = false;
	final Activity activity;
	final String sectionId;
	private final String url;

	public HySubPlayer(Activity activity, String sectionId, String url) {
		this.activity = activity;
		this.sectionId = sectionId;
		this.url = url;
	}

	public final void play() {
		// Guards against a second dialog while one is already open. The flag is not reset anywhere
		// in this class.
		if (mDisplayedMsg) {
			return;
		}
		mDisplayedMsg = true;
		new PlayerDialog(this).show();
	}

	/** 关闭 (讲解视频的播放区关闭时): 停止声音 */
	public final void close_play_view() {
		// Stops the track only while it is playing; a track that was never created or is already
		// stopped or paused is left as it is.
		if (mAudioTrack != null && mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
			mAudioTrack.stop();
		}
	}

	/** PlayRequestCallback 交回的服务器应答 */
	final void onSetVideoPlayTimeResult(Object result) {
		// A null result counts as code -1, so a failed request and any nonzero code both show the
		// failure dialog.
		int code = result == null ? -1 : ErrorCodeParser.parseErrorCode((String) result);
		if (code != 0) {
			new AlertDialog.Builder(activity).setTitle(R.string.player_title)
					.setMessage(R.string.player_request_failed).setPositiveButton(R.string.ok, null).show();
			return;
		}
		// Replaces the static decoder and track, so after a second successful play,
		// close_play_view and the native entry points act on the newest pair.
		decoder = new HyDecoder();
		mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 22050, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_8BIT, AudioTrack.getMinBufferSize(22050, AudioFormat.CHANNEL_OUT_MONO,
						AudioFormat.ENCODING_PCM_8BIT), AudioTrack.MODE_STREAM);
		// The statics are set before the threads start, so those threads see the new decoder and
		// track.
		SubNativeInitRunnable init = new SubNativeInitRunnable();
		init.setPath(url);
		new Thread(init, "HySubPlayer-decode").start();
		new Thread(new SubAudioTrackRunnable(), "HySubPlayer-audio").start();
	}

	static void nativeInit(String path) {
		decoder.init(path);
	}

	static void nativeRunAudioThread() {
		decoder.runAudioThread(mAudioTrack);
	}
}
