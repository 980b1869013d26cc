/*
 * Makes the same call as SectionActionClickListener. The section's third field, the captured key
 * and title, and the section's fifth field go to the video tab's handleSection, whatever button
 * index arrives.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

import com.hy.onlineedu.entity.FlaggedDatedRecord;

final class SectionActionConfirmListener implements DialogInterface.OnClickListener {
	final VideoTabView videoTab;
	private final FlaggedDatedRecord section;
	private final String sectionKey;
	private final String sectionTitle;

	SectionActionConfirmListener(final VideoTabView videoTabView, final FlaggedDatedRecord section, final String sectionKey, final String sectionTitle) {
		this.videoTab = videoTabView;
		this.section = section;
		this.sectionKey = sectionKey;
		this.sectionTitle = sectionTitle;
	}

	public final void onClick(DialogInterface dialogInterface, int id) {
		this.videoTab.handleSection(this.section.getThird(), sectionKey, sectionTitle, this.section.getFifth());
	}
}
