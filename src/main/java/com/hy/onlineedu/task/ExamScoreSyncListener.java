/*
 * Callback that ExamScoreSyncTask calls once with 0 or -1.
 */
package com.hy.onlineedu.task;

public interface ExamScoreSyncListener {
    void onScoreSynced(int result);
}
