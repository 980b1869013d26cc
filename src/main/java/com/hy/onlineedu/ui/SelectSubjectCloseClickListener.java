/*
 * Button listener for a TabSelectSubjectActivity dialog whose click has no effect beyond the
 * dialog's defaults.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class SelectSubjectCloseClickListener implements android.content.DialogInterface.OnClickListener {
    SelectSubjectCloseClickListener(TabSelectSubjectActivity activity) {
        super();
        owner = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {

    }

    final TabSelectSubjectActivity owner;
}
