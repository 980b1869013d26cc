package com.hy.onlineedu.task;

public interface ResultListener2 {
    void onResult(int result);
}
