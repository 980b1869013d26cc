/*
 * Dialog button listener that forwards a fixed mode value and a captured message to the owning
 * activity.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class SelectSubjectModeAltClickListener implements android.content.DialogInterface.OnClickListener {
    SelectSubjectModeAltClickListener(TabSelectSubjectActivity tabselectsubjectactivity, String message) {
        super();
        owner = tabselectsubjectactivity;
        // Each instance uses the same mode value, 3, whatever the caller passes.
        mode = 3;
        this.message = message;
    }

    public final void onClick(DialogInterface dialoginterface, int which) {
        // The clicked button index is ignored.
        TabSelectSubjectActivity.access$1300(owner, mode, message);
    }

    final TabSelectSubjectActivity owner;
    private final int mode;
    private final String message;
}
