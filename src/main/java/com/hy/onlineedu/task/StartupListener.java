/*
 * Callback that StartupDataTask calls once with its result code.
 */
package com.hy.onlineedu.task;

public interface StartupListener {
    void onStartupDone(int result);
}
