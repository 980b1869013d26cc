package com.hy.onlineedu.ui;

import android.content.DialogInterface;

import com.hy.onlineedu.entity.FlaggedDatedRecord;

/**
 * Confirm handler. The record, label and token are captured when the dialog is built, and the
 * click uses them.
 */
final class PersonCenterConfirmClickListener implements android.content.DialogInterface.OnClickListener {
    PersonCenterConfirmClickListener(PersonCenterPresenter personcenterpresenter, FlaggedDatedRecord flaggeddatedrecord, String label, String token) {
        super();
        owner = personcenterpresenter;
        entity = flaggeddatedrecord;
        this.label = label;
        this.token = token;
    }

    public final void onClick(DialogInterface dialoginterface, int which) {
        // Passes subject id, label, token and subject name to access$1500 on the presenter's
        // activity.
        TabPersonCenterActivity.access$1500(owner.activity, entity.getSubjectId(), label, token, entity.getSubjectName());
    }

    final PersonCenterPresenter owner;
    private final FlaggedDatedRecord entity;
    private final String label;
    private final String token;
}
