package com.hy.onlineedu.ui;

final class PersonCenterCourseRefreshRunnable implements Runnable {
    PersonCenterCourseRefreshRunnable(TabPersonCenterActivity tabPersonCenterActivity) {
        super();
        owner = tabPersonCenterActivity;
    }

    public final void run() {
        // Stops the refresh view first, then calls showPurchasedSubjects on the owning activity.
        owner.refreshView.finishRefresh();
        TabPersonCenterActivity.showPurchasedSubjects(owner);
    }

    final TabPersonCenterActivity owner;
}
