/*
 * Button listener for a TabSelectSubjectActivity dialog; its click adds nothing to the dialog's
 * own behaviour.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class SelectSubjectDismissClickListener implements android.content.DialogInterface.OnClickListener {
    SelectSubjectDismissClickListener(TabSelectSubjectActivity activity) {
        super();
        owner = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {

    }

    final TabSelectSubjectActivity owner;
}
