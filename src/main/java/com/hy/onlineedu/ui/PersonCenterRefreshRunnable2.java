package com.hy.onlineedu.ui;

final class PersonCenterRefreshRunnable2 implements Runnable {
    PersonCenterRefreshRunnable2(TabPersonCenterActivity tabPersonCenterActivity) {
        super();
        owner = tabPersonCenterActivity;
    }

    public final void run() {
        // Stops the refresh view first, then calls access$3800 on the owning activity.
        owner.refreshView.finishRefresh();
        TabPersonCenterActivity.access$3800(owner);
    }

    final TabPersonCenterActivity owner;
}
