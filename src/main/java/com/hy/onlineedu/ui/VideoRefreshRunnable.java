/*
 * Task that marks the video list view's refresh as complete, then reloads the video list through
 * VideoTabView.loadVideoList.
 */
package com.hy.onlineedu.ui;

final class VideoRefreshRunnable implements Runnable {
    final VideoTabView videoView;

    VideoRefreshRunnable(VideoTabView videoView)
    {
        this.videoView = videoView;
    }

    @Override
	public final void run()
    {
        videoView.videoListView.onRefreshComplete();
        VideoTabView.loadVideoList(videoView);
    }
}
