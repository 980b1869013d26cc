/*
 * HyDecoder: the stand-in for the player's native decoder library.
 *
 * The app's player (HyFPlayer, HySubPlayer) runs a native decoder through two entry points,
 * nativeInit(path) in one thread and nativeRunAudioThread() in another. That library is not part
 * of the project and can't be had; this plain Java class takes its place. It decodes nothing: it
 * opens the given file (or http URL), reads it through, and hands its bytes to the player's
 * AudioTrack as 8-bit PCM, so that the player's own code runs to its end.
 */
package com.hy.onlineedu.player;

import android.media.AudioTrack;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class HyDecoder {
	private byte[] data;
	private boolean opened = false;

	/** nativeInit: opens the file and reads it through; the audio thread then plays it. */
	public void init(String path) {
		byte[] read = null;
		try (InputStream in = path.contains("://") ? new URL(path).openStream() : new FileInputStream(path)) {
			read = in.readAllBytes();
		} catch (IOException e) {
			read = null;
		}
		synchronized (this) {
			data = read;
			opened = true;
			notifyAll();
		}
	}

	/** nativeRunAudioThread: waits for init, writes the stream to the track, returns at its end. */
	public void runAudioThread(AudioTrack track) {
		byte[] d;
		synchronized (this) {
			while (!opened) {
				try {
					wait();
				} catch (InterruptedException e) {
					return;
				}
			}
			d = data;
		}
		if (d == null) {
			return;
		}
		for (int off = 0; off < d.length; off += 4096) {
			track.write(d, off, Math.min(4096, d.length - off));
		}
	}
}
