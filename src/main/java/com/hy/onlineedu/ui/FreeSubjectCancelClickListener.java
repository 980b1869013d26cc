package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class FreeSubjectCancelClickListener implements android.content.DialogInterface.OnClickListener {
    FreeSubjectCancelClickListener(FreeSubjectView freesubjectview) {
        super();
        owner = freesubjectview;
    }

    /**
     * Does nothing; the dialog button closes the dialog without help here.
     */
    public final void onClick(DialogInterface dialoginterface, int which) {

    }

    final FreeSubjectView owner;
}
