/*
 * Click handler for one grid cell on the person-center screen; it picks the cell's subject from
 * the activity's grouped records and opens it as a course.
 */
package com.hy.onlineedu.ui;

import android.view.View;

import com.hy.onlineedu.entity.SubjectInfo;

import java.util.ArrayList;

final class PersonCenterSubjectClickListener implements android.view.View.OnClickListener {
    public PersonCenterSubjectClickListener(TabPersonCenterActivity tabPersonCenterActivity, int groupPosition, int childPosition) {
        super();
        owner = tabPersonCenterActivity;
        groupIndex = groupPosition;
        childIndex = childPosition;
    }

    public final void onClick(View view) {
        // groupIndex and childIndex are fixed at construction; get throws if either no longer fits
        // groupedRecords.
        owner.selectedRecord = (SubjectInfo)((ArrayList)owner.groupedRecords.get(groupIndex)).get(childIndex);
        // A null entry is stored as selectedRecord but opens nothing.
        if(owner.selectedRecord != null)
            TabPersonCenterActivity.openCourse(owner, Integer.parseInt(owner.selectedRecord.getFirst()), owner.selectedRecord.getFifth());
    }

    final TabPersonCenterActivity owner;
    private int groupIndex;
    private int childIndex;
}
