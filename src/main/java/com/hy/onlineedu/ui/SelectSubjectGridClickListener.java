/*
 * Click handler for one grid cell on the subject screen; it selects the cell's subject from the
 * activity's grouped records and enters it.
 */
package com.hy.onlineedu.ui;

import android.view.View;

import com.hy.onlineedu.entity.SubjectInfo;

import java.util.ArrayList;

final class SelectSubjectGridClickListener implements View.OnClickListener {
    public SelectSubjectGridClickListener(TabSelectSubjectActivity tabSelectSubjectActivity, int groupPosition, int childPosition) {
        super();
        owner = tabSelectSubjectActivity;
        groupIndex = groupPosition;
        childIndex = childPosition;
    }

    public final void onClick(View view) {
        // The indices are fixed at construction; get throws if they no longer fit groupedRecords.
        owner.selectedRecord = (SubjectInfo)((ArrayList)owner.groupedRecords.get(groupIndex)).get(childIndex);
        // A null entry is stored as selectedRecord but does not enter a subject.
        if(owner.selectedRecord != null) {
            Integer.parseInt(owner.selectedRecord.getFirst());
            owner.enterSubject();
        }
    }

    final TabSelectSubjectActivity owner;
    private int groupIndex;
    private int childIndex;
}
