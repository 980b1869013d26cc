package com.hy.onlineedu.ui;

import android.content.Context;

public final class ExercisePage extends BaseView {
	private final int subjectId;
	private final String subjectName;
	private TabTitleListener tabTitleListener;

	public ExercisePage(Context context, int subjectId, String subjectName) {
		super(context);
		this.subjectId = subjectId;
		this.subjectName = subjectName;
		init();
	}

	public final void setTabTitleListener(TabTitleListener listener) {
		this.tabTitleListener = listener;
	}
}
