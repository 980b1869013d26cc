/*
 * Dialog click listener for the person center whose onClick takes no action and leaves both the
 * dialog and the activity unchanged.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class PersonCenterNoopListener implements
        android.content.DialogInterface.OnClickListener {
    final TabPersonCenterActivity activity;

    PersonCenterNoopListener(TabPersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 不做任何处理
    }
}
