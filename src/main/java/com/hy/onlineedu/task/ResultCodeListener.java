/*
 * Callback that receives one integer result code from a task.
 */
package com.hy.onlineedu.task;

public interface ResultCodeListener {
    void onResult(int result);
}
