/*
 * Passes a stored path to HySubPlayer's native init; call setPath before run, or null is passed.
 */
package com.hy.onlineedu.player;

final class SubNativeInitRunnable implements Runnable {

	private String path;

	public final void setPath(String path) {
		this.path = path;
	}

	@Override
	public final void run() {
		HySubPlayer.nativeInit(this.path);
	}
}
