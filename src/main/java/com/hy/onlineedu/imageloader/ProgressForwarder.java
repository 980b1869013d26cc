package com.hy.onlineedu.imageloader;

/**
 * Forwards progress of transferring data from one listener to another.
 * 
 */

final class ProgressForwarder implements ProgressListener {

    /**
     * Constructs a new instance.
     * 
     * @param listener the listener to receive the transfer progress.
     */
    ProgressForwarder(DownloadTask source,ProgressListener listener) {
		this.source = source;
		this.listener = listener;
	}

    /**
     * Notifies the progress to the internal listener specified at the
     * constructor.
     */	
	public void onProgress(int percent) {
		// Passed on unchanged; the constructor does not check for null, so a null listener fails
		// here on the first update.
		listener.onProgress(percent);
	}
	
    /** The listener to receive the transfer progress. */
    private final ProgressListener listener;
    
    final DownloadTask source;
}
