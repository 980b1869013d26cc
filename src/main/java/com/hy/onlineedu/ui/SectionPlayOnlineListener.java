package com.hy.onlineedu.ui;

import android.content.DialogInterface;

import com.hy.onlineedu.entity.FlaggedDatedRecord;

/**
 * Requests a video using the record, point id and title captured when the dialog was built.
 */
final class SectionPlayOnlineListener implements DialogInterface.OnClickListener {
	final VideoTabView videoView;
    private final FlaggedDatedRecord wt_fd;
	private final String ldPointId;
	private final String ldTitleName;

	SectionPlayOnlineListener(VideoTabView car, FlaggedDatedRecord fd, String s, String i)
	{
		videoView = car;
		wt_fd = fd;
		ldPointId = s;	
		ldTitleName = i;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		// Passes the record's third and fifth fields along with the point id and title.
		videoView.requestVideo(wt_fd.getThird(), ldPointId, ldTitleName, wt_fd.getFifth());            
	}
}
