/*
 * Dialog button listener that, when clicked, calls BaseTabActivity.exitApp with the activity
 * captured at construction.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class BaseTabExitListener implements DialogInterface.OnClickListener {
    final BaseTabActivity activity;

    BaseTabExitListener(BaseTabActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        BaseTabActivity.exitApp(activity);
    }
}
