/*
 * Pulls a list of course records out of an XML string with a pull parser. A COURSE start tag
 * creates a record, and known child tags are matched case-insensitively and copied into its
 * fields. The closing COURSE tag adds the record to the list. Child tags are ignored until the
 * first COURSE start tag. The closing COURSELIST tag ends the scan early. Any exception is logged
 * and whatever was gathered is returned.
 */
package com.hy.onlineedu.parser;

import android.util.Log;

import com.hy.onlineedu.entity.SortedDateRecord;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class CourseParser {

	/**
	 * Returns null if the parser cannot start, and an empty list when no COURSE element appears.
	 */
	public static ArrayList parseCourses(String responseText) {
		ArrayList courses = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(responseText));
			SortedDateRecord course = null;

			int eventType = xpp.getEventType();
			boolean done = false;
			while (eventType != XmlPullParser.END_DOCUMENT && !done) {
				String name = null;
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					// A fresh parser reports START_DOCUMENT first, so the list exists before any
					// START_TAG is handled.
					courses = new ArrayList();
					break;
				case XmlPullParser.START_TAG:
					name = xpp.getName();
					if (name.equalsIgnoreCase("COURSE")) {
						course = new SortedDateRecord();
					} else if (course != null) {
						if (name.equalsIgnoreCase("CATEGORY")) {
							// nextText reads the element's text and leaves the parser on its
							// END_TAG, which the following next() call skips past.
							course.setFirst(xpp.nextText());
						} else if (name.equalsIgnoreCase("ID")) {
							course.setSecond(xpp.nextText());
						} else if (name.equalsIgnoreCase("NAME")) {
							course.setThird(xpp.nextText());
						} else if (name.equalsIgnoreCase("RECOMMEND")) {
							course.setFourth(xpp.nextText());
						} else if (name.equalsIgnoreCase("SUMMARY")) {
							course.setFifth(xpp.nextText());
						} else if (name.equalsIgnoreCase("AVATAR")) {
							course.setSixth(xpp.nextText());
						} else if (name.equalsIgnoreCase("MODIFYTIME")) {
							course.setDate(xpp.nextText());
						}
					}
					break;
				case XmlPullParser.END_TAG:
					name = xpp.getName();
					// The course null check guards a stray closing COURSE tag that comes before
					// any opening one.
					if (name.equalsIgnoreCase("COURSE") && course != null) {
						courses.add(course);
					} else if (name.equalsIgnoreCase("COURSELIST")) {
						done = true;
					}
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception ex) {
			Log.e("Course::XmlPullFeedParser", ex.getMessage(), ex);
		}
		// If an exception occurs after the list exists, the courses added so far are returned
		// rather than null.
		return courses;
	}
}
