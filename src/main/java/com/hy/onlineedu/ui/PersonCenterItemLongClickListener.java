/*
 * Long-press handler for the message list. It stores the pressed row position, vibrates for 400 ms
 * and shows the operation menu.
 */
package com.hy.onlineedu.ui;

import android.view.View;
import android.widget.AdapterView;

final class PersonCenterItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final TabPersonCenterActivity activity;

    PersonCenterItemLongClickListener(TabPersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        activity.selectedMessage = position;
        activity.vibrator.vibrate(400L);
        activity.operationMenu.show();
        // Returning false leaves the event unconsumed, so a normal item click may still follow.
        return false;
    }
}
