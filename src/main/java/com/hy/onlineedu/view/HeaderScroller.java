/*
 * Runnable that shrinks a RefreshListView header toward a target height one posted step at a time.
 * Each step removes a tenth of the remaining gap.
 */
package com.hy.onlineedu.view;

final class HeaderScroller implements Runnable {
	final RefreshListView listView; 
    private int currentHeight;
    private int targetHeight;
    private boolean running;
    
    public HeaderScroller(RefreshListView listView) {
    	this.listView = listView;
        currentHeight = 0;
        targetHeight = 0;
        running = false;
    }
    
    public final void start(int targetHeight, int currentHeight) {
        this.targetHeight = targetHeight;
        this.currentHeight = currentHeight;
        // Dropping any pending post first stops an earlier run from stepping alongside this one.
        listView.removeCallbacks(this);
        running = true;
        listView.post(this);
    }
    
    public final boolean isRunning() {
        return running;
    }

    @Override
    public final void run() {
        if (currentHeight >= targetHeight) { 
        	listView.setHeaderHeight(currentHeight);  
            // Trace from 100 to 40: steps of 6, then 5, give 94 and then 89. Once the gap is under
            // 10, delta is 0 and the height drops by 1 per step. The last height set equals the
            // target, and the run after that clears running.
            int delta = (currentHeight - targetHeight) / 10;
            if (delta == 0) {
				currentHeight--;
				listView.post(this);
			} else {
				currentHeight -= delta;
				listView.post(this);
			}
		} else {
			running = false;
		}
	}
}
