/*
 * Play-online button of the mobile-network dialog. On click it starts online playback with the
 * section's third field as the id, the captured key and title, and the section's fifth field as
 * the URL.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

import com.hy.onlineedu.entity.FlaggedDatedRecord;

/**
 * Repeats the same video request as SectionPlayOnlineListener, using the values captured at
 * construction.
 */
final class VideoMobilePlayOnlineListener implements DialogInterface.OnClickListener {
    final VideoTabView videoView;
    private final FlaggedDatedRecord section;
	private final String key;
	private final String title;

	VideoMobilePlayOnlineListener(VideoTabView videoView, FlaggedDatedRecord section, String key, String title)
	{
		this.videoView = videoView;
		this.section = section;
		this.key = key;
		this.title = title;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		videoView.requestVideo(section.getThird(), key, title, section.getFifth());
	}
}
