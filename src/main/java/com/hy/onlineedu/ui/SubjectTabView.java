/*
 * Tab container for one subject holding three pages: video, exercise and trial exam. Each page is
 * built with the same subject id and name and reports title changes back to this view. initTabs
 * must run before any tab switch, since onTabChanged reads exerciseTab. Switching to the exercise
 * tab reloads its exercises every time.
 */
package com.hy.onlineedu.ui;

import android.content.Context;

import com.hy.onlineedu.R;

public final class SubjectTabView extends BaseTabView implements TabTitleListener {
	
	private String subjectName;
    private int subjectId;
    public ExerciseTabView exerciseTab;
    public FreeSubjectView examTab;    
    public VideoTabView videoTab;
    private Context context;

    public SubjectTabView(Context context, int subjectId, String subjectName) {
        super(context);	 
        this.context = context;
        this.subjectId = subjectId;
        this.subjectName = subjectName;
    }

	public final void initTabs() {	
	    videoTab = new VideoTabView(context, subjectId, subjectName);
	    exerciseTab = new ExerciseTabView(context, subjectId, subjectName);
	    examTab = new FreeSubjectView(context, subjectId, subjectName);   
	    
	    addTab("tab_id_video", R.string.subtab_videosubject, videoTab);
	    addTab("tab_id_exercise", R.string.lianxi_str, exerciseTab); 
	    addTab("tab_id_examination", R.string.trial_exam_str, examTab);
	    videoTab.setTabTitleListener(this);
	    exerciseTab.setTabTitleListener(this);
	    examTab.setTabTitleListener(this);
	    setupTabs();
	    // Tab 0 is the video page, the first one added, so it shows first.
	    setCurrentTab(0);
	}
	
	@Override
	public final int getCurrentTab() {
		return super.getCurrentTab();
	}
	
	@Override
	public final void onTabChanged(String tabId) {
		super.onTabChanged(tabId);
		if (tabId.equals("tab_id_exercise")) {
			exerciseTab.loadExercises(subjectId, subjectName);
		}
	}
}
