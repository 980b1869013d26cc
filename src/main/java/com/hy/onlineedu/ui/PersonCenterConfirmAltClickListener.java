package com.hy.onlineedu.ui;

import android.content.DialogInterface;

import com.hy.onlineedu.entity.FlaggedDatedRecord;

/**
 * Same behaviour as PersonCenterConfirmClickListener. Record, label and token are fixed when the
 * dialog is built.
 */
final class PersonCenterConfirmAltClickListener implements android.content.DialogInterface.OnClickListener {
    PersonCenterConfirmAltClickListener(PersonCenterPresenter presenter, FlaggedDatedRecord section, String label, String token) {
        super();
        owner = presenter;
        entity = section;
        this.label = label;
        this.token = token;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Passes the section id (third field), label (file key), token (title) and the
        // section's url (fifth field) to addSectionDownload on the presenter's activity.
        TabPersonCenterActivity.addSectionDownload(owner.activity, entity.getThird(), label, token, entity.getFifth());
    }

    final PersonCenterPresenter owner;
    private final FlaggedDatedRecord entity;
    private final String label;
    private final String token;
}
