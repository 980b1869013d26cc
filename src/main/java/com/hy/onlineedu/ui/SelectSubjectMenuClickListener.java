/*
 * Dialog button listener that sends the user to the person-center tab.
 */
package com.hy.onlineedu.ui;

import android.content.DialogInterface;

import com.hy.onlineedu.R;

final class SelectSubjectMenuClickListener implements android.content.DialogInterface.OnClickListener {
    SelectSubjectMenuClickListener(TabSelectSubjectActivity activity) {
        super();
        owner = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Checking the person-center entry in the shared TabMainActivity menu group switches tabs;
        // TabMainActivity.instance must be set.
        TabMainActivity.instance.menuGroup.check(R.id.view_menu_personcenter);
    }

    final TabSelectSubjectActivity owner;
}
