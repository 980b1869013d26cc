/*
 * Dialog button listener with an empty onClick; it keeps the tab activity reference but does
 * nothing with it.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class NoopTabClickListener implements DialogInterface.OnClickListener {
    final BaseTabActivity activity;

    NoopTabClickListener(BaseTabActivity activity)
    {
        this.activity = activity;
    }

    @Override
	public final void onClick(DialogInterface dialog, int which)
    {
    }
}
