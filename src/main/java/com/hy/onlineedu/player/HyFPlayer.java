/*
 * Activity that plays a local video file. onCreate checks that the file exists, creates a decoder
 * and an 8-bit mono AudioTrack at 22050 Hz, and then starts a decode thread and an audio thread.
 * The static nativeInit and nativeRunAudioThread methods reach the decoder and track through
 * static fields, so every instance shares them.
 */
package com.hy.onlineedu.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;

import com.hy.onlineedu.R;

import java.io.File;

/**
 * 本地视频文件的播放界面。Intent 带 "filepath"（文件的完整路径）和 "filename"（标题）。
 * 解码在两个线程中进行：NativeInitRunnable 打开并播放文件，AudioTrackRunnable 输出声音。
 * 解码库的入口是 nativeInit / nativeRunAudioThread，由 HyDecoder 提供。
 */
public final class HyFPlayer extends Activity {
	/**
	 * Static fields are shared by every instance of the activity, so opening it again replaces the
	 * track and decoder that the static entry points use.
	 */
	static AudioTrack mAudioTrack;
	private static HyDecoder decoder;

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String filePath = getIntent().getStringExtra("filepath");
		String fileName = getIntent().getStringExtra("filename");
		setTitle(fileName);
		// A null path or a path that is not a regular file shows the error dialog and returns
		// before any decoder, track or thread is created.
		if (filePath == null || !new File(filePath).isFile()) {
			new AlertDialog.Builder(this).setTitle(R.string.player_title)
					.setMessage(getString(R.string.player_no_file, fileName))
					.setPositiveButton(R.string.ok, new DismissOkListener(this))
					.setOnKeyListener(new PassThroughKeyListener(this)).show();
			return;
		}
		decoder = new HyDecoder();
		// The buffer is the platform minimum for this format, so the track holds as little audio
		// as the device allows.
		mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 22050, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_8BIT, AudioTrack.getMinBufferSize(22050, AudioFormat.CHANNEL_OUT_MONO,
						AudioFormat.ENCODING_PCM_8BIT), AudioTrack.MODE_STREAM);
		// Both statics are assigned before the threads start, and Thread.start guarantees the new
		// threads see those assignments.
		NativeInitRunnable init = new NativeInitRunnable();
		init.setPath(filePath);
		new Thread(init, "HyFPlayer-decode").start();
		new Thread(new AudioTrackRunnable(), "HyFPlayer-audio").start();
	}

	static void nativeInit(String path) {
		decoder.init(path);
	}

	static void nativeRunAudioThread() {
		decoder.runAudioThread(mAudioTrack);
	}
}
