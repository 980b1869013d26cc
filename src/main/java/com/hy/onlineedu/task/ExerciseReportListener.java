/*
 * Callback that ExerciseReportUploadTask calls once with its result code.
 */
package com.hy.onlineedu.task;

public interface ExerciseReportListener {
    void onExerciseReportUploaded(int result);
}
