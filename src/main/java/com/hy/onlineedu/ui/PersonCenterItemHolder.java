/*
 * Row view holder for ClassListAdapter: it looks up the icon, name and teacher views once per row
 * view, and bind fills them from a SubjectInfo each time the row is reused.
 */
package com.hy.onlineedu.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.entity.SubjectInfo;
import com.hy.onlineedu.imageloader.ImageLoader;
import com.hy.onlineedu.view.HyIconView;

final class PersonCenterItemHolder {
    public PersonCenterItemHolder(ClassListAdapter adapter, View view) {
        super();
        owner = adapter;
        iconView = (HyIconView)view.findViewById(R.id.classIcon);
        nameView = (TextView)view.findViewById(R.id.txtClassName);
        teacherView = (TextView)view.findViewById(R.id.myschool_subject_teacher);
        // A TextView has to be selected before a marquee ellipsis will scroll, so this lets long
        // names move if the layout asks for that.
        nameView.setSelected(true);
    }

    public final void bind(SubjectInfo subject) {
        // isEmpty is true for both null and "", and either case falls back to the default avatar;
        // otherwise the twelfth field becomes the no query value, for example 42 gives
        // no=42&mobile=true.
        if(!TextUtils.isEmpty(subject.getTwelfth())) {
            String url = "http://www.edu-service.example/Online-Edu/download.do?no=" + subject.getTwelfth() + "&mobile=true";
            // Passes 0 for both width and height rather than the icon's measured size.
            ImageLoader.getInstance().displayImage(url, iconView, 0, 0);
        } else {
            ImageLoader.getInstance().displayImage("http://www.edu-service.example/Online-Edu/images/avatar/subject_avatar.png", iconView, 0, 0);
        }
        // The fifth field is the subject name and the eighth the teacher line.
        nameView.setText(subject.getFifth());
        teacherView.setText(subject.getEighth());
    }

    private HyIconView iconView;
    private TextView nameView;
    private TextView teacherView;
    final ClassListAdapter owner;
}
