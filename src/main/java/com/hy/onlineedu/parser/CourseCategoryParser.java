/*
 * Builds a list of StringPair categories from XML. A CATEGORY element starts a pair, its ID and
 * NAME texts become the first and second values, and the closing CATEGORY tag appends it. The
 * closing CATEGORYLIST tag stops the loop early.
 */
package com.hy.onlineedu.parser;

import android.util.Log;

import com.hy.onlineedu.entity.StringPair;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class CourseCategoryParser {

	public static ArrayList parseCourseCategories(String responseText) {
		ArrayList categories = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(responseText));
			StringPair category = null;

			int eventType = xpp.getEventType();
			boolean done = false;
			while (eventType != XmlPullParser.END_DOCUMENT && !done) {
				String name = null;
				switch (eventType) {
				// The pull parser reports START_DOCUMENT as its first event, so the list exists
				// before any tag is handled. Only a failure while creating the parser or setting
				// its input leaves the result null.
				case XmlPullParser.START_DOCUMENT:
					categories = new ArrayList();
					break;
				case XmlPullParser.START_TAG:
					name = xpp.getName();
					if (name.equalsIgnoreCase("CATEGORY")) {
						category = new StringPair();
					} else if (category != null) {
						if (name.equalsIgnoreCase("ID")) {
							category.setFirst(xpp.nextText());
						} else if (name.equalsIgnoreCase("NAME")) {
							category.setSecond(xpp.nextText());
						}
					}
					break;
				case XmlPullParser.END_TAG:
					name = xpp.getName();
					if (name.equalsIgnoreCase("CATEGORY") && category != null) {
						categories.add(category);
					} else if (name.equalsIgnoreCase("CATEGORYLIST")) {
						done = true;
					}
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception ex) {
			Log.e("CourseCategory::XmlPullFeedParser", ex.getMessage(), ex);
		}
		return categories;
	}
}
