package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class PersonCenterDownloadKeyListener implements android.content.DialogInterface.OnKeyListener {
    PersonCenterDownloadKeyListener(PersonCenterPresenter personcenterpresenter) {
        super();
        owner = personcenterpresenter;
    }

    /**
     * Returns false for every key, so back and all others keep default dialog handling.
     */
    public final boolean onKey(DialogInterface dialoginterface, int keyCode, KeyEvent keyevent) {
        return false;
    }

    final PersonCenterPresenter owner;
}
