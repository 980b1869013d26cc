package com.hy.onlineedu.imageloader;

/**
 * An interface to notify progress of transferring data.
 */

public interface ProgressListener {
    
    /**
     * ProgressForwarder passes this value through unchanged.
     */
    void onProgress(int percent);
    
}
