/*
 * Row view for a video section list, showing the section's name, play time and download state,
 * with a detail area holding download and import buttons. bind derives the local file paths from
 * the section's ids and the storage root. It then sets the status label and button backgrounds
 * from the recorded progress and the files on disk. The row counts as expanded exactly when its
 * detail layout is visible, which setExpanded sets and isExpanded reads.
 */
package com.hy.onlineedu.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.download.LocalDataStore;
import com.hy.onlineedu.entity.FlaggedDatedRecord;
import com.hy.onlineedu.util.AnimUtils;

import java.io.File;

final class SectionItemView extends LinearLayout {
	final SectionListAdapter adapter;
	private View detailLayout = null;
	private TextView nameText = null;
	private TextView playtimeText = null;
	private TextView statusText = null;
	private TextView downloadButton = null;
	private TextView importButton = null;
	private File downloadFile = null;
	private File copyFile = null;
	private LayoutInflater inflater = null;

	/**
	 * Inflates the row layout into this view and keeps its child views. The adapter may be null,
	 * and bind checks for that.
	 */
	public SectionItemView(SectionListAdapter sectionListAdapter, Context context) {
		super(context);
		this.adapter = sectionListAdapter;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.inflater.inflate(R.layout.sub_videoplay_section_item, this);
		this.nameText = (TextView)this.findViewById(R.id.myschool_section_name);
		this.playtimeText = (TextView)this.findViewById(R.id.myschool_section_playtime);
		this.statusText = (TextView)this.findViewById(R.id.txtmyschool_section_downstatus);
		this.detailLayout = this.findViewById(R.id.myschool_section_detaillayout);
		this.downloadButton = (TextView)this.findViewById(R.id.myschool_section_video_download_go);
		this.importButton = (TextView)this.findViewById(R.id.myschool_section_video_import_go);
	}

	/** Row of the personal centre's section list (SectionItemAdapter): no video tab, download records from the store. */
	public SectionItemView(SectionItemAdapter sectionItemAdapter, Context context) {
		this((SectionListAdapter) null, context);
	}

	public final void bind(FlaggedDatedRecord section) {
		this.nameText.setText(section.getFourth());
		// The sixth field is parsed and divided by 60 with truncation, so "125" shows 2. A
		// non-numeric value throws NumberFormatException.
		int playTime = Integer.parseInt(section.getSixth());
		playTime /= 60;
		this.playtimeText.setText(Integer.toString(playTime));

		// The keys chain the three ids: first 3, second 7 and third 12 give the file name
		// SUB3CHA7SEC12.hyv.
		String subjectKey = "SUB" + section.getFirst();
		String chapterKey = subjectKey + "CHA" + section.getSecond();
		String sectionKey = chapterKey + "SEC" + section.getThird();
		String filename = sectionKey + ".hyv";
		// External storage is the default root; the main activity's custom path replaces it when
		// useCustomPath is set.
		String root = Environment.getExternalStorageDirectory().getAbsolutePath();
		if (TabMainActivity.instance.useCustomPath) {
			root = TabMainActivity.instance.customPath;
		}

		String downloadPath = root + "/eduapp/download/course/" + filename;
		String copyPath = root + "/eduapp/copy/course/" + filename;

		// Status 100 marks the row complete only if the downloaded file exists and exceeds 512000
		// bytes; otherwise the row shows not downloaded. A reused row starts from that state.
		int downloadStatus = (this.adapter == null ? new LocalDataStore(getContext()) : this.adapter.videoTab.downloadRecords).getDownloadProgress("subject", section.getThird());
		// The progress read above comes from a new LocalDataStore when there is no adapter, and
		// from the video tab's records otherwise. It is keyed by "subject" and the section's third
		// field.
		this.statusText.setText(R.string.down_none);
		this.statusText.setTextColor(Color.GRAY);
		this.downloadButton.setBackgroundResource(R.drawable.btn_video_action);
		this.importButton.setBackgroundResource(R.drawable.btn_video_action);
		if (downloadStatus == 100) {
			this.downloadFile = new File(downloadPath);
			if (this.downloadFile.exists() && (this.downloadFile.length() > 512 * 1000)) {
				this.statusText.setText(R.string.down_complete);
				this.statusText.setTextColor(Color.RED);
				this.downloadButton.setBackgroundResource(R.drawable.btn_play_lesson);
			}
		}

		// The import button's look depends only on the copy file, not on the download progress.
		this.copyFile = new File(copyPath);
		// The copy file gets the same size threshold.
		if (this.copyFile.exists() && (this.copyFile.length() > 512 * 1000)) {
			this.importButton.setBackgroundResource(R.drawable.btn_play_lesson);
		}
	}

	/**
	 * When an animation is requested it starts before the visibility change; otherwise the detail
	 * area simply appears or disappears.
	 */
	public final void setExpanded(boolean expand, boolean animation) {
		if (expand) {
			if (animation) {
				AnimUtils.zoomIn(this.detailLayout);
			}
			this.detailLayout.setVisibility(View.VISIBLE);
		} else {
			if (animation) {
				AnimUtils.zoomOut(this.detailLayout);
			}
			this.detailLayout.setVisibility(View.GONE);
		}
	}

	public final boolean isExpanded() {
		return this.detailLayout.getVisibility() == View.VISIBLE;
	}
}
