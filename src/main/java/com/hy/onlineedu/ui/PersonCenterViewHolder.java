/*
 * View holder keeping a name text view and an icon image view for a person-center row.
 */
package com.hy.onlineedu.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class PersonCenterViewHolder {
    PersonCenterViewHolder(TabPersonCenterActivity tabPersonCenterActivity) {
        super();
        owner = tabPersonCenterActivity;
    }

    TextView nameView;
    ImageView iconView;
    final TabPersonCenterActivity owner;
}
