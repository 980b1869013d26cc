/*
 * When run, starts playback on the video tab's player, reading the player field at run time.
 */
package com.hy.onlineedu.ui;

final class VideoPlayerRunnable implements Runnable {
	final VideoTabView videoTab;
	
	VideoPlayerRunnable(final VideoTabView videoTabView) {
		this.videoTab = videoTabView;
	}

	public final void run() {
		this.videoTab.player.play();
	}
}
