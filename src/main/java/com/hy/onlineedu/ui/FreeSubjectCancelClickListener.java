/*
 * Button listener for a FreeSubjectView dialog whose click has no effect, so only the dialog's own
 * behaviour applies.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class FreeSubjectCancelClickListener implements android.content.DialogInterface.OnClickListener {
    FreeSubjectCancelClickListener(FreeSubjectView examView) {
        super();
        owner = examView;
    }

    public final void onClick(DialogInterface dialog, int which) {

    }

    final FreeSubjectView owner;
}
