package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class PersonCenterCancelClickListener implements android.content.DialogInterface.OnClickListener {
    PersonCenterCancelClickListener(PersonCenterPresenter personcenterpresenter) {
        super();
        owner = personcenterpresenter;
    }

    /**
     * Does nothing; the dialog button closes the dialog without help from this listener.
     */
    public final void onClick(DialogInterface dialoginterface, int which) {

    }

    final PersonCenterPresenter owner;
}
