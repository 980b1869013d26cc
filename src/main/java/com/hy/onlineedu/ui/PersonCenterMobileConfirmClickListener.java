package com.hy.onlineedu.ui;

import android.content.DialogInterface;

import com.hy.onlineedu.entity.FlaggedDatedRecord;

/**
 * Same behaviour as PersonCenterConfirmClickListener. Section, file key and title are fixed when the
 * dialog is built.
 */
final class PersonCenterMobileConfirmClickListener implements android.content.DialogInterface.OnClickListener {
    PersonCenterMobileConfirmClickListener(PersonCenterPresenter presenter, FlaggedDatedRecord section, String key, String title) {
        super();
        owner = presenter;
        this.section = section;
        this.key = key;
        this.title = title;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Passes the section id (third field), file key, title and the
        // section's url (fifth field) to addSectionDownload on the presenter's activity.
        TabPersonCenterActivity.addSectionDownload(owner.activity, section.getThird(), key, title, section.getFifth());
    }

    final PersonCenterPresenter owner;
    private final FlaggedDatedRecord section;
    private final String key;
    private final String title;
}
