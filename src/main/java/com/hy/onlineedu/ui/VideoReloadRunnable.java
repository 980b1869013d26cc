/*
 * Task that only calls reload on the video view's reloadView.
 */
package com.hy.onlineedu.ui;

final class VideoReloadRunnable implements Runnable {
    final VideoTabView videoView;

    VideoReloadRunnable(VideoTabView videoView)
    {
        this.videoView = videoView;
    }

    @Override
	public final void run()
    {
        videoView.reloadView.reload();
    }
}
