/*
 * View holder keeping a name text view and an icon image view for a subject row.
 */
package com.hy.onlineedu.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class SelectSubjectViewHolder {
    SelectSubjectViewHolder(TabSelectSubjectActivity activity) {
        super();
        owner = activity;
    }

    TextView nameView;
    ImageView iconView;
    final TabSelectSubjectActivity owner;
}
