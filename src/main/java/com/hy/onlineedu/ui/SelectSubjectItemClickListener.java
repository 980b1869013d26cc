/*
 * Item click handler for the search results list that selects the tapped subject and enters it.
 */
package com.hy.onlineedu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.hy.onlineedu.entity.SubjectInfo;

final class SelectSubjectItemClickListener implements AdapterView.OnItemClickListener {
    SelectSubjectItemClickListener(TabSelectSubjectActivity activity) {
        super();
        owner = activity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Assumes list positions map one to one onto searchResults, with no header rows shifting
        // them.
        owner.selectedRecord = (SubjectInfo)owner.searchResults.get(position);
        // A null entry leaves selectedRecord null and enters nothing.
        if(owner.selectedRecord != null) {
            Integer.parseInt(owner.selectedRecord.getFirst());
            owner.enterSubject();
        }
    }

    final TabSelectSubjectActivity owner;
}
