package com.hy.onlineedu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.hy.onlineedu.entity.SubjectInfo;

final class SelectSubjectItemClickListener implements AdapterView.OnItemClickListener {
    SelectSubjectItemClickListener(TabSelectSubjectActivity tabselectsubjectactivity) {
        super();
        owner = tabselectsubjectactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int position, long id) {
        // position indexes searchResults directly, so the list must show results in that same
        // order.
        owner.selectedRecord = (SubjectInfo)owner.searchResults.get(position);
        if(owner.selectedRecord != null) {
            TabSelectSubjectActivity tabselectsubjectactivity = owner;
            // The result is discarded. A non-numeric id still throws NumberFormatException before
            // enterSubject runs.
            Integer.parseInt(owner.selectedRecord.getFirst());
            tabselectsubjectactivity.enterSubject();
        }
    }

    final TabSelectSubjectActivity owner;
}
