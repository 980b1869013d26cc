/*
 * Starts HySubPlayer's static audio track, then runs its native audio loop on this thread.
 */
package com.hy.onlineedu.player;

final class SubAudioTrackRunnable implements Runnable {

	@Override
	public final void run() {
		HySubPlayer.mAudioTrack.play();
		HySubPlayer.nativeRunAudioThread();
	}
}
