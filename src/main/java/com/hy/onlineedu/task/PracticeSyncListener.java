/*
 * Callback that PracticeScoreSyncTask calls once with 0 or -1.
 */
package com.hy.onlineedu.task;

public interface PracticeSyncListener {
    void onPracticeSynced(int result);
}
