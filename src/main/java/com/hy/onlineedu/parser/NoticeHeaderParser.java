/*
 * Scans an entire XML response and returns the text of a USERNAME element, matching the name
 * case-insensitively.
 */
package com.hy.onlineedu.parser;

import android.util.Log;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class NoticeHeaderParser {
	/**
	 * 读取消息列表所属的用户名（USERNAME 元素）。没有该元素或解析失败时返回 null。
	 */
	public static String parseNoticeHeader(String responseText) {
		String header = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(responseText));
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("USERNAME")) {
					// The scan goes on to the end, so if several USERNAME elements appear, the
					// last one wins.
					header = xpp.nextText();
				}
				eventType = xpp.next();
			}
		} catch (Exception ex) {
			Log.e(" =NoticeHeaderParser= ", ex.toString());
		}
		return header;
	}
}
