/*
 * Callback that CourseBuyTask calls once with its result code.
 */
package com.hy.onlineedu.task;

public interface CourseBuyListener {
    void onBuyResult(int result);
}
