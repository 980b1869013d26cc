/*
 * Callback for a start event and per-item-type progress updates.
 */
package com.hy.onlineedu.task;

public interface SyncListener {
    void onStarted();

    void onUpdate(int itemType, int progress);
}
