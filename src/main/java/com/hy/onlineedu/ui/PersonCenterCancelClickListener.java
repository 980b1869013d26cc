/*
 * Button listener for a PersonCenterPresenter dialog whose click has no effect, so only the
 * dialog's default behaviour applies.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

final class PersonCenterCancelClickListener implements android.content.DialogInterface.OnClickListener {
    PersonCenterCancelClickListener(PersonCenterPresenter presenter) {
        super();
        owner = presenter;
    }

    public final void onClick(DialogInterface dialog, int which) {

    }

    final PersonCenterPresenter owner;
}
