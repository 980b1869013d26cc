/*
 * Hosts one subject's three pages as tabs: video, exercise and exam, each built for the same
 * subject id and name. Construction only stores the arguments. initTabs must be called before the
 * tab fields are used, since they stay null until then.
 */
package com.hy.onlineedu.ui;

import android.content.Context;
import android.view.View;

import com.hy.onlineedu.R;

public final class CourseTabView extends BaseTabView implements TabTitleListener {
	public ExercisePage exerciseTab;
	public VideoTabView videoTab;
	public ExamPage examTab;
	private Context context;
	private int subjectId;
	private String subjectName;
	
	public CourseTabView(Context context, int subjectId, String subjectName) {
		super(context);
		this.context = context;
		this.subjectId = subjectId;
		this.subjectName = subjectName;
	}

	/**
	 * Tabs are added in the order video, exercise, exam, so setCurrentTab(0) opens the video page.
	 * Each page gets this view as its title listener before setupTabs runs.
	 */
	public final void initTabs() {
		videoTab = new VideoTabView(this.context, this.subjectId, this.subjectName);
		exerciseTab = new ExercisePage(this.context, this.subjectId, this.subjectName);
		examTab = new ExamPage(this.context, this.subjectId, this.subjectName);
		addTab("tab_id_video", R.string.subtab_videosubject, videoTab);
		addTab("tab_id_exercise", R.string.lianxi_str, exerciseTab);
		addTab("tab_id_examination", R.string.trial_exam_str, examTab);
		videoTab.setTabTitleListener(this);
		exerciseTab.setTabTitleListener(this);
		examTab.setTabTitleListener(this);
		setupTabs();
		setCurrentTab(0);
	}
	
	public final void show() {
		tabBar.setVisibility(View.VISIBLE);
	}

	public final int getCurrentTab() {
		return super.getCurrentTab();
	}

	public final void onTabChanged(String tabId) {
		super.onTabChanged(tabId);
	}
}
