package com.hy.onlineedu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class PersonCenterMobileDownloadKeyListener implements android.content.DialogInterface.OnKeyListener {
    PersonCenterMobileDownloadKeyListener(PersonCenterPresenter personcenterpresenter) {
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
