package com.hy.onlineedu.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.entity.SortedScheduleRecord;
import com.hy.onlineedu.imageloader.ImageLoader;
import com.hy.onlineedu.view.HyIconView;

final class SelectSubjectItemHolder {
    /**
     * Looks up the row views once. The layout must contain every id used below.
     */
    public SelectSubjectItemHolder(SelectSubjectListAdapter subjectlistadapter2, View view) {
        super();
        owner = subjectlistadapter2;
        iconView = (HyIconView)view.findViewById(R.id.selectsubject_subjectIcon);
        nameView = (TextView)view.findViewById(R.id.selectsubject_subjectName);
        summaryView = (TextView)view.findViewById(R.id.selectsubject_subjectSummary);
        // The selected state lets a marquee-ellipsized name scroll.
        nameView.setSelected(true);
        costView = (TextView)view.findViewById(R.id.txtSubjectCost);
        reservationButton = (Button)view.findViewById(R.id.btn_subject_reservation);
    }

    public final void bind(SortedScheduleRecord sortedschedulerecord) {
        // A null or empty icon number falls back to the default subject avatar.
        if(!TextUtils.isEmpty(sortedschedulerecord.getTwelfth())) {
            StringBuilder stringbuilder = (new StringBuilder()).append("http://www.edu-service.example/Online-Edu/download.do?no=");
            String iconNo = sortedschedulerecord.getTwelfth();
            // Example: icon number 42 gives the query no=42&mobile=true.
            String url = (new StringBuilder()).append(stringbuilder.append(iconNo).append("&mobile=true").toString()).toString();
            ImageLoader imageloader = ImageLoader.getInstance();
            HyIconView hyiconview = iconView;
            // Uses the icon's current size, which is 0 by 0 before the view has been laid out.
            int width = iconView.getWidth();
            int height = iconView.getHeight();
            imageloader.displayImage(url, hyiconview, width, height);
        } else {
            ImageLoader defaultLoader = ImageLoader.getInstance();
            HyIconView defaultIconView = iconView;
            int defaultWidth = iconView.getWidth();
            int defaultHeight = iconView.getHeight();
            defaultLoader.displayImage("http://www.edu-service.example/Online-Edu/images/avatar/subject_avatar.png", defaultIconView, defaultWidth, defaultHeight);
        }
        nameView.setText(sortedschedulerecord.getFifth());
        summaryView.setText(sortedschedulerecord.getSixth());
        costView.setText(sortedschedulerecord.getNinth());
        // The reserved value must be exactly "true" or "false". Any other value keeps the button
        // text from an earlier bind of a recycled row. A null value throws NullPointerException.
        if(sortedschedulerecord.getTenth().equals("true"))
            reservationButton.setText(R.string.subject_entrance);
        if(sortedschedulerecord.getTenth().equals("false"))
            reservationButton.setText(R.string.subject_reservation);
    }

    private HyIconView iconView;
    private TextView nameView;
    private TextView summaryView;
    private TextView costView;
    private Button reservationButton;
    final SelectSubjectListAdapter owner;
}
