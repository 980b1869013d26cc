/*
 * Callback that ChangePasswordTask calls once with its result code.
 */
package com.hy.onlineedu.task;

public interface PasswordChangeListener {
    void onPasswordChanged(int result);
}
