package com.hy.onlineedu.ui;

import android.content.DialogInterface;

import com.hy.onlineedu.entity.FlaggedDatedRecord;

/**
 * Confirm handler. The record, label and token are captured when the dialog is built, and the
 * click uses them.
 */
final class PersonCenterConfirmClickListener implements android.content.DialogInterface.OnClickListener {
    PersonCenterConfirmClickListener(PersonCenterPresenter presenter, FlaggedDatedRecord section, String label, String token) {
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
