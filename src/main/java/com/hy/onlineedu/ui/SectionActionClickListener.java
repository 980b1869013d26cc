/*
 * Dialog button handler for one video section. On click it passes the section's third and fifth
 * fields, with the key and title captured at construction, to the video tab's handleSection. The
 * button index is ignored, so every button wired to it does the same.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

import com.hy.onlineedu.entity.FlaggedDatedRecord;

final class SectionActionClickListener implements DialogInterface.OnClickListener {
	final VideoTabView videoTab;
	private final FlaggedDatedRecord section;
	private final String sectionKey;
	private final String sectionTitle;

	SectionActionClickListener(final VideoTabView videoTabView, final FlaggedDatedRecord section, final String sectionKey, final String sectionTitle) {
		this.videoTab = videoTabView;
		this.section = section;
		this.sectionKey = sectionKey;
		this.sectionTitle = sectionTitle;
	}

	public final void onClick(DialogInterface dialogInterface, int id) {
		this.videoTab.handleSection(this.section.getThird(), this.sectionKey, sectionTitle, this.section.getFifth());
	}
}
