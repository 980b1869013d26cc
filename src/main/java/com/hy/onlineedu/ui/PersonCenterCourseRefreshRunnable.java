package com.hy.onlineedu.ui;

final class PersonCenterCourseRefreshRunnable implements Runnable {
    PersonCenterCourseRefreshRunnable(TabPersonCenterActivity tabPersonCenterActivity) {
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
