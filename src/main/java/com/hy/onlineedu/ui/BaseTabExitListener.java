package com.hy.onlineedu.ui;

import android.content.DialogInterface;

/**
 * Dialog button handler that exits through BaseTabActivity.exitApp, whichever button index is
 * reported.
 */
final class BaseTabExitListener implements DialogInterface.OnClickListener {
    final BaseTabActivity activity;

    BaseTabExitListener(BaseTabActivity basetabactivity)
    {
        activity = basetabactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        BaseTabActivity.exitApp(activity);
    }
}
