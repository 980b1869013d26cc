/*
 * Carries the subject and paper ids into a background sync of that paper's problems; doWork
 * returns the status boxed as Integer, and onDone hands the raw value to
 * FreeSubjectView.startExam.
 */
package com.hy.onlineedu.ui;

import com.hy.onlineedu.task.BackgroundCallback;
import com.hy.onlineedu.task.DataSync;

/**
 * 后台从服务器更新试卷的试题 (本机已是最新时不变), 然后开始考试.
 */
final class ExamProblemLoadCallback implements BackgroundCallback {
	final FreeSubjectView examView;
	private final int subjectId;
	private final int paperId;

	ExamProblemLoadCallback(FreeSubjectView examView, int subjectId, int paperId) {
		this.examView = examView;
		this.subjectId = subjectId;
		this.paperId = paperId;
	}

	public final Object doWork() {
		long updateTime = examView.localDataStore.getExamProblemUpdateTime(examView.context, subjectId, paperId);
		return Integer.valueOf(DataSync.syncExamProblems(examView.context, subjectId, paperId, updateTime));
	}

	public final void onStart() {
	}

	public final void onDone(Object result) {
		// The status goes through unchanged, including -1.
		examView.startExam(((Integer) result).intValue());
	}
}
