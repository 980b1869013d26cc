/*
 * Row click handler built by ClassListAdapter for one (group, child) slot. A logged-in user gets
 * the row's subject stored as the activity's selectedRecord and opened as a course; anyone else is
 * sent to the login tab.
 */
package com.hy.onlineedu.ui;

import android.view.View;

import com.hy.onlineedu.R;
import com.hy.onlineedu.download.LocalDataStore;
import com.hy.onlineedu.entity.SubjectInfo;

import java.util.ArrayList;

final class PersonCenterItemClickListener implements android.view.View.OnClickListener {
    PersonCenterItemClickListener(ClassListAdapter adapter, int groupPosition, int childPosition) {
        super();
        owner = adapter;
        groupIndex = groupPosition;
        childIndex = childPosition;
    }

    public final void onClick(View view) {
        if (owner.activity.loginState.isLoggedIn()) {
            // Creates the local data store on first use, so later code can rely on localDataStore
            // being non-null.
            if (owner.activity.localDataStore == null)
                owner.activity.localDataStore = new LocalDataStore(owner.activity);
            owner.activity.selectedRecord = (SubjectInfo)((ArrayList)owner.groups.get(groupIndex)).get(childIndex);
            // getFirst must hold a decimal integer, or parseInt throws NumberFormatException;
            // getFifth is passed along with it.
            TabPersonCenterActivity.openCourse(owner.activity, Integer.parseInt(owner.activity.selectedRecord.getFirst()), owner.activity.selectedRecord.getFifth());
        } else {
            // Not logged in: checking the login entry in the main menu group switches the main
            // screen to login.
            TabMainActivity.instance.menuGroup.check(R.id.view_menu_login);
        }
    }

    final ClassListAdapter owner;
    private final int groupIndex;
    private final int childIndex;
}
