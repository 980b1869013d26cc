/*
 * Row click handler for the subject list that sends a tapped subject down one of four routes:
 * login, buy prompt, empty-subject notice or entry into the subject.
 */
package com.hy.onlineedu.ui;

import android.view.View;

import com.hy.onlineedu.R;
import com.hy.onlineedu.download.LocalDataStore;
import com.hy.onlineedu.entity.SubjectInfo;

import java.util.ArrayList;

/**
 * Row click in SelectSubjectListAdapter. The indices are fixed at construction and must still fit
 * owner.groups.
 */
final class SelectSubjectEntryClickListener implements android.view.View.OnClickListener {
    SelectSubjectEntryClickListener(SelectSubjectListAdapter adapter, int groupPosition, int childPosition) {
        super();
        owner = adapter;
        groupIndex = groupPosition;
        childIndex = childPosition;
    }

    public final void onClick(View view) {
        // A user who is not logged in goes straight to the login tab, and nothing is selected.
        if (owner.activity.loginState.isLoggedIn()) {
            if (owner.activity.localDataStore == null) {
                // Created on first use; the purchase lookup below needs it.
                owner.activity.localDataStore = new LocalDataStore(owner.activity);
            }
            owner.activity.selectedRecord = (SubjectInfo)((ArrayList)owner.groups.get(groupIndex)).get(childIndex);
            // Asks the store whether the user has bought the subject with this id; only the exact
            // string "true" counts as bought, and getFirst must parse as an integer.
            if (owner.activity.localDataStore.getBuyingStatus("subject", Integer.parseInt(owner.activity.selectedRecord.getFirst()), owner.activity.getLoginUserId()).equals("true")) {
                // A bought subject with a count of zero or less opens the empty dialog; one with a
                // positive count is entered.
                if (owner.activity.selectedRecord.getCount() > 0) {
                    TabSelectSubjectActivity tabselectsubjectactivity = owner.activity;
                    Integer.parseInt(owner.activity.selectedRecord.getFirst());
                    tabselectsubjectactivity.enterSubject();
                } else {
                    owner.activity.showEmptyDialog(owner.activity.selectedRecord.getFirst(), owner.activity.selectedRecord.getFifth(), owner.activity.selectedRecord.getNinth());
                }
            } else {
                // Not bought: the buy dialog gets the id, name (fifth) and ninth fields, the same
                // arguments the empty dialog gets.
                owner.activity.showBuyDialog(owner.activity.selectedRecord.getFirst(), owner.activity.selectedRecord.getFifth(), owner.activity.selectedRecord.getNinth());
            }
        } else {
            TabMainActivity.instance.menuGroup.check(R.id.view_menu_login);
        }
    }

    final SelectSubjectListAdapter owner;
    private final int groupIndex;
    private final int childIndex;
}
