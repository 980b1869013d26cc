/*
 * Runnable that tells the message list view its refresh is complete, without reloading any data.
 */
package com.hy.onlineedu.ui;

final class PersonCenterRefreshRunnable implements Runnable {
    final TabPersonCenterActivity activity;

    PersonCenterRefreshRunnable(TabPersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.messageListView.onRefreshComplete();
    }
}
