/*
 * Starts HyFPlayer's static audio track, then runs its native audio loop on this thread.
 */
package com.hy.onlineedu.player;

final class AudioTrackRunnable implements Runnable {

	@Override
	public final void run() {
		HyFPlayer.mAudioTrack.play();
		HyFPlayer.nativeRunAudioThread();
	}
}
