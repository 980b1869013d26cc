package com.hy.onlineedu.ui;

import android.content.DialogInterface;

import com.hy.onlineedu.entity.FlaggedDatedRecord;

/**
 * Requests a video using the record, section key and title captured when the dialog was built.
 */
final class SectionPlayOnlineListener implements DialogInterface.OnClickListener {
	final VideoTabView videoView;
    private final FlaggedDatedRecord section;
	private final String sectionKey;
	private final String sectionTitle;

	SectionPlayOnlineListener(VideoTabView videoTabView, FlaggedDatedRecord section, String sectionKey, String sectionTitle)
	{
		videoView = videoTabView;
		this.section = section;
		this.sectionKey = sectionKey;	
		this.sectionTitle = sectionTitle;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Passes the record's third and fifth fields along with the section key and title.
		videoView.requestVideo(section.getThird(), sectionKey, sectionTitle, section.getFifth());            
	}
}
