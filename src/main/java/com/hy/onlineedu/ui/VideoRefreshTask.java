/*
 * When run, refreshes the video tab's refresh helper, then reloads the tab's data through the
 * static reloadData.
 */
package com.hy.onlineedu.ui;

final class VideoRefreshTask implements Runnable {
	final VideoTabView videoTab;
	
	VideoRefreshTask(final VideoTabView videoTabView) {
		this.videoTab = videoTabView;
	}

	public final void run() {
		this.videoTab.refreshHelper.refresh();
		VideoTabView.reloadData(this.videoTab);
	}
}
