/*
 * Passes a stored path to HyFPlayer's native init; call setPath before run, or null is passed.
 */
package com.hy.onlineedu.player;

final class NativeInitRunnable implements Runnable {

	private String path;

	public final void setPath(String path) {
		this.path = path;
	}

	@Override
	public final void run() {
		HyFPlayer.nativeInit(this.path);
	}
}
