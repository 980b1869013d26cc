/*
 * doWork reads the stored update time and returns the sync status boxed as Integer; onDone casts
 * it back, shows a no-connection toast on -1, redraws the papers and then posts the end of the
 * refresh.
 */
package com.hy.onlineedu.ui;

import com.hy.onlineedu.task.BackgroundCallback;
import com.hy.onlineedu.task.DataSync;
import com.hy.onlineedu.view.ToastUtils;

/**
 * 后台从服务器更新科目的试卷 (本机已是最新时不变), 然后重新显示试卷列表并结束刷新.
 */
final class ExamPaperSyncCallback implements BackgroundCallback {
	final FreeSubjectView examView;

	ExamPaperSyncCallback(FreeSubjectView examView) {
		this.examView = examView;
	}

	public final Object doWork() {
		long updateTime = examView.localDataStore.getExamPaperUpdateTime(examView.subjectId);
		return Integer.valueOf(DataSync.syncExamPapers(examView.context, examView.subjectId, updateTime));
	}

	public final void onStart() {
	}

	public final void onDone(Object result) {
		if (((Integer) result).intValue() == -1) {
			ToastUtils.showNoConnectionToast(examView.activity);
		}
		// Papers are redrawn even after a failure, so cached ones stay visible.
		examView.showPapers();
		examView.post(new ExamPaperRefreshRunnable(examView));
	}
}
