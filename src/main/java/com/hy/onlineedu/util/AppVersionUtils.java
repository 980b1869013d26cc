/*
 * Reads this app's installed version code and name from the package manager and parses a version
 * XML reply into a StringTriple. isNewVersion compares a supplied version name with the installed
 * one by plain string equality, not by numeric order.
 */
package com.hy.onlineedu.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import com.hy.onlineedu.entity.StringTriple;

public final class AppVersionUtils {

	public static int getVersionCode(Context context) {
		// Stays -1 when the package is not found.
		int versionCode = -1;
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo("com.hy.onlineedu", 0);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionCode;
	}

	public static StringTriple parseVersionXml(String text) {

		StringTriple result = new StringTriple();
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory
					.newPullParser();

			parser.setInput(new StringReader(text));
			int eventType = parser.getEventType();
			do {
				String tag;
				switch (eventType) {
				case XmlPullParser.START_TAG: {
					tag = parser.getName();
					// Uppercasing makes the tag match case-insensitive, so <version> and <Version>
					// both match.
					tag = tag.toUpperCase();

					if (tag.equals("VERSION")) {
						// VERSION fills first, DESCRIPTION second and RESOURCEID third; nextText
						// reads the element's text and leaves the parser on its end tag.
						result.setFirst(parser.nextText());
					} else if (tag.equals("RESOURCEID")) {
						result.setThird(parser.nextText());
					} else if (tag.equals("DESCRIPTION")) {
						result.setSecond(parser.nextText());
					}
					break;
				}
				}
				eventType = parser.next();
			} while (eventType != XmlPullParser.END_DOCUMENT);

		} catch (Exception e) {
			// A parse error, including null input, is only logged, so the returned triple keeps
			// whatever fields were read before the failure.
			Log.e(" =AppVersionXmlParser= ", e.toString());
		}
		return result;
	}

	public static boolean isNewVersion(Context context, String newVer) {

		String curVerName = getVersionName(context);
		// Any difference counts as new, even an older name: installed "1.2" with newVer "1.1"
		// still returns true; only null or an exact match returns false.
		if (newVer == null || curVerName.equals(newVer)) {
			return false;
		}

		return true;
	}

	public static String getVersionName(Context context) {
		// Stays empty when the package is missing, so isNewVersion then treats any non-null name
		// as new.
		String versionName = "";
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.hy.onlineedu", 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionName;
	}
}
