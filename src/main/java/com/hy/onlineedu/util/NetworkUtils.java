/*
 * Answers connectivity questions from the active network as reported by ConnectivityManager: any
 * connection, Wi-Fi only, or mobile only. Each method returns false when no network is active.
 */
package com.hy.onlineedu.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

	public static boolean isNetworkConnected(Context context) {
		final NetworkInfo networkInfo = getActiveNetworkInfo(context);
		return (networkInfo != null) && networkInfo.isConnected();
	}

	public static boolean isWifiConnected(Context context) {
		final NetworkInfo networkInfo = getActiveNetworkInfo(context);
		// Only the active network is checked, so a Wi-Fi network that is not the active one
		// returns false here.
		return (networkInfo != null) && networkInfo.isConnected()
				&& (networkInfo.getType() == ConnectivityManager.TYPE_WIFI);
	}

	public static boolean isMobileConnected(Context context) {
		final NetworkInfo networkInfo = getActiveNetworkInfo(context);
		return (networkInfo != null) && networkInfo.isConnected()
				&& (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE);
	}

	private static NetworkInfo getActiveNetworkInfo(Context context) {
		final ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns null when no network is active, which callers treat as disconnected.
		return connectivity.getActiveNetworkInfo();
	}
}
