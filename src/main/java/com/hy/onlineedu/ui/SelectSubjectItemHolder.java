/*
 * Row view holder for SelectSubjectListAdapter: it looks up the icon, name, summary, cost and
 * reservation views once, and bind fills them from a SubjectInfo whenever the row is reused.
 */
package com.hy.onlineedu.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.entity.SubjectInfo;
import com.hy.onlineedu.imageloader.ImageLoader;
import com.hy.onlineedu.view.HyIconView;

final class SelectSubjectItemHolder {
    public SelectSubjectItemHolder(SelectSubjectListAdapter adapter, View view) {
        super();
        owner = adapter;
        iconView = (HyIconView)view.findViewById(R.id.selectsubject_subjectIcon);
        nameView = (TextView)view.findViewById(R.id.selectsubject_subjectName);
        summaryView = (TextView)view.findViewById(R.id.selectsubject_subjectSummary);
        // A TextView must be selected before a marquee ellipsis scrolls, so long names can move if
        // the layout enables it.
        nameView.setSelected(true);
        costView = (TextView)view.findViewById(R.id.txtSubjectCost);
        reservationButton = (Button)view.findViewById(R.id.btn_subject_reservation);
    }

    public final void bind(SubjectInfo subject) {
        // TextUtils.isEmpty treats null and "" alike; either one gets the default avatar instead
        // of the download URL built from the twelfth field.
        if(!TextUtils.isEmpty(subject.getTwelfth())) {
            String iconNo = subject.getTwelfth();
            String url = "http://www.edu-service.example/Online-Edu/download.do?no=" + iconNo + "&mobile=true";
            // Passes the icon's current width and height, which a View reports as 0 before its
            // first layout.
            ImageLoader.getInstance().displayImage(url, iconView, iconView.getWidth(), iconView.getHeight());
        } else {
            ImageLoader.getInstance().displayImage("http://www.edu-service.example/Online-Edu/images/avatar/subject_avatar.png", iconView, iconView.getWidth(), iconView.getHeight());
        }
        nameView.setText(subject.getFifth());
        // The sixth field fills the summary and the ninth the cost text.
        summaryView.setText(subject.getSixth());
        costView.setText(subject.getNinth());
        // getTenth must not be null. "true" shows the entrance label and "false" the reservation
        // label.
        if(subject.getTenth().equals("true"))
            reservationButton.setText(R.string.subject_entrance);
        // Any other value leaves the button's text as it was, which on a reused row is the text
        // from its last binding.
        if(subject.getTenth().equals("false"))
            reservationButton.setText(R.string.subject_reservation);
    }

    private HyIconView iconView;
    private TextView nameView;
    private TextView summaryView;
    private TextView costView;
    private Button reservationButton;
    final SelectSubjectListAdapter owner;
}
