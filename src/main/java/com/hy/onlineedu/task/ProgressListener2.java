package com.hy.onlineedu.task;

public interface ProgressListener2 {
    void onProgress(int progress, int total);
}
