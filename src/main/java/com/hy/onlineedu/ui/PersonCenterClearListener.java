/*
 * Dialog click listener that clears the cache through TabPersonCenterActivity.clearCache when its
 * button is pressed. It does not cancel the dialog itself.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class PersonCenterClearListener implements
        android.content.DialogInterface.OnClickListener {
    final TabPersonCenterActivity activity;

    PersonCenterClearListener(TabPersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TabPersonCenterActivity.clearCache(activity);
    }
}
