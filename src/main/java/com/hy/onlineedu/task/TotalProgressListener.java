/*
 * Callback that reports progress as a current value against a total.
 */
package com.hy.onlineedu.task;

public interface TotalProgressListener {
    void onProgress(int progress, int total);
}
