/*
 * Click handler that empties the activity's search input.
 */
package com.hy.onlineedu.ui;

import android.view.View;

final class SelectSubjectClearClickListener implements android.view.View.OnClickListener {
    SelectSubjectClearClickListener(TabSelectSubjectActivity activity) {
        super();
        owner = activity;
    }

    public final void onClick(View view) {
        // Setting the text to "" sends an ordinary text change, so any listener on searchInput
        // reacts to it.
        owner.searchInput.setText("");
    }

    final TabSelectSubjectActivity owner;
}
