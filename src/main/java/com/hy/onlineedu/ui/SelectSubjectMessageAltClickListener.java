/*
 * Dialog button listener that passes a message, fixed when the dialog was built, to the owning
 * activity on click.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class SelectSubjectMessageAltClickListener implements android.content.DialogInterface.OnClickListener {
    SelectSubjectMessageAltClickListener(TabSelectSubjectActivity tabselectsubjectactivity, String message) {
        super();
        owner = tabselectsubjectactivity;
        this.message = message;
    }

    public final void onClick(DialogInterface dialoginterface, int which) {
        // The clicked button index is ignored; only the captured message and the owner go to
        // access$2000.
        TabSelectSubjectActivity.access$2000(owner, message);
    }

    final TabSelectSubjectActivity owner;
    private final String message;
}
