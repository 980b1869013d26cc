/*
 * Broadcast receiver that reacts to Wi-Fi state changes for the main activity. When Wi-Fi goes
 * off, it shows a tip if mobile data is connected, or a no-network dialog if the user is also
 * logged out. When Wi-Fi comes on during a logged-in session, it clears the login and remember
 * flags and switches to the login view.
 */
package com.hy.onlineedu.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.hy.onlineedu.R;
import com.hy.onlineedu.util.NetworkUtils;
import com.hy.onlineedu.view.ToastUtils;

final class WifiStateReceiver extends BroadcastReceiver {
    final TabMainActivity activity;

    WifiStateReceiver(TabMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the Wi-Fi state action is handled; other broadcasts pass through with no effect.
        if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            // A missing extra reads as WIFI_STATE_UNKNOWN, and states such as enabling or
            // disabling match no case, so they change nothing.
            switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                    WifiManager.WIFI_STATE_UNKNOWN)) {
            case WifiManager.WIFI_STATE_DISABLED: {
                if (NetworkUtils.isMobileConnected(activity)) {
                    ToastUtils.showToast(activity, activity
                            .getString(R.string.no_wifi_tip));
                } else {
                    // A logged-in user with no network gets neither the tip nor the dialog.
                    if (!activity.session.isLoggedIn()) {
                        activity.showNoNetworkDialog();
                    }
                }
                break;
            }

            case WifiManager.WIFI_STATE_ENABLED: {
                if (activity.session.isLoggedIn()) {
                    activity.session.setLoggedIn(false);
                    activity.session.setRemembered(false);

                    // Both the current view and the checked menu item are set to login, so the two
                    // stay in step.
                    activity.currentView = activity.loginView;
                    activity.menuGroup.check(R.id.view_menu_login);
                }
                break;
            }
            }
        }
    }

}
