/*
 * Dialog click listener whose button runs the person center logout through
 * TabPersonCenterActivity.logout. It does not close the dialog itself.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class PersonCenterCancelListener implements
        android.content.DialogInterface.OnClickListener {
    final TabPersonCenterActivity activity;

    PersonCenterCancelListener(TabPersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 退出
        TabPersonCenterActivity.logout(activity);
    }
}
