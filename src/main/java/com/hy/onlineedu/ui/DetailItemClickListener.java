/*
 * Opens the video for a tapped list row. The position is shifted down by one to index videoList,
 * so tapping position 3 selects videoList index 2.
 */
package com.hy.onlineedu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.hy.onlineedu.entity.DatedStringRecord;

final class DetailItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final VideoTabView videoView;
    
    DetailItemClickListener(VideoTabView videoView)
    {
        this.videoView = videoView;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // With a null or empty list, the previously selected video, if any, opens again.
        if(videoView.videoList != null && videoView.videoList.size() != 0){
        	videoView.selectedVideo = (DatedStringRecord)videoView.videoList.get(position - 1);
        }
        if(videoView.selectedVideo != null){
        	String videoId = videoView.selectedVideo.getSecond();
        	videoView.selectedVideo.getThird();
        	VideoTabView.openVideo(videoView, videoId);
        }
    }
    
}
