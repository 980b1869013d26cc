/*
 * Callback that ExamReportUploadTask calls once with its result code.
 */
package com.hy.onlineedu.task;

public interface ReportUploadListener {
    void onReportUploaded(int result);
}
