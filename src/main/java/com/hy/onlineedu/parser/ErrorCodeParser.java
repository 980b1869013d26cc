package com.hy.onlineedu.parser;

import android.util.Log;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class ErrorCodeParser {
	/**
	 * Returns -1 when no ERRORCODE element is found, its text is no number, or parsing fails before one is read.
	 */
	public static int parseErrorCode(String responseText) {
		int errorCode = -1;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(responseText));
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (xpp.getName().toUpperCase().equals("ERRORCODE")) {
						// If ERRORCODE appears more than once, the last value wins.
						errorCode = Integer.parseInt(xpp.nextText().trim());
					}
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			Log.e(" =ErrorCodeParser= ", e.toString());
		}
		return errorCode;
	}
}
