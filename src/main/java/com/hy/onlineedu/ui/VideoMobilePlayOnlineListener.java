package com.hy.onlineedu.ui;

import android.content.DialogInterface;

import com.hy.onlineedu.entity.FlaggedDatedRecord;

/**
 * Repeats the same video request as SubmitConfirmListener, using the values captured at
 * construction.
 */
final class VideoMobilePlayOnlineListener implements DialogInterface.OnClickListener {
    final VideoTabView videoView;
    private final FlaggedDatedRecord wt_fd;
	private final String ldPointId;
	private final String ldTitleName;

	VideoMobilePlayOnlineListener(VideoTabView car, FlaggedDatedRecord fd, String s, String i)
	{
		videoView = car;
		wt_fd = fd;
		ldPointId = s;	
		ldTitleName = i;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		videoView.requestVideo(wt_fd.getThird(), ldPointId, ldTitleName, wt_fd.getFifth());
	}
}
