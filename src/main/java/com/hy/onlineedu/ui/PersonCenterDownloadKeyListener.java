/*
 * Dialog key listener for the presenter's download prompt that handles no keys.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class PersonCenterDownloadKeyListener implements android.content.DialogInterface.OnKeyListener {
    PersonCenterDownloadKeyListener(PersonCenterPresenter presenter) {
        super();
        owner = presenter;
    }

    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // False for every key, back included, so the dialog's normal key handling, such as
        // cancelling, still runs.
        return false;
    }

    final PersonCenterPresenter owner;
}
