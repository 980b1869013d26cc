/*
 * Turns an XML response into a list of chapter records by walking pull-parser events. Each CHAPTER
 * element opens a new DatedStringRecord, and its SUBJECTID, ID, NAME and MODIFYTIME children fill
 * it. Its closing tag appends it to the list, and parsing stops at the closing CHAPTERLIST tag or
 * at document end.
 */
package com.hy.onlineedu.parser;

import android.util.Log;

import com.hy.onlineedu.entity.DatedStringRecord;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class ChapterParser {

	/**
	 * Returns null if the parser cannot be created or given its input. If a later step throws, the
	 * records added so far are returned. Tag names match without regard to case.
	 */
	public static ArrayList parseChapters(String responseText) {
		ArrayList chapters = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(responseText));
			DatedStringRecord chapter = null;

			int eventType = xpp.getEventType();
			boolean done = false;
			while (eventType != XmlPullParser.END_DOCUMENT && !done) {
				String name = null;
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					chapters = new ArrayList();
					break;
				case XmlPullParser.START_TAG:
					name = xpp.getName();
					// A CHAPTER tag opens a new record. Child tags seen before the first one are
					// skipped, and later ones fill the most recently opened record.
					if (name.equalsIgnoreCase("CHAPTER")) {
						chapter = new DatedStringRecord();
					} else if (chapter != null) {
						if (name.equalsIgnoreCase("SUBJECTID")) {
							chapter.setFirst(xpp.nextText());
						} else if (name.equalsIgnoreCase("ID")) {
							chapter.setSecond(xpp.nextText());
						} else if (name.equalsIgnoreCase("NAME")) {
							chapter.setThird(xpp.nextText());
						} else if (name.equalsIgnoreCase("MODIFYTIME")) {
							chapter.setDate(xpp.nextText());
						}
					}
					break;
				case XmlPullParser.END_TAG:
					name = xpp.getName();
					if (name.equalsIgnoreCase("CHAPTER") && chapter != null) {
						chapters.add(chapter);
					} else if (name.equalsIgnoreCase("CHAPTERLIST")) {
						done = true;
					}
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception ex) {
			Log.e("Chapter4Subject::XmlPullFeedParser", ex.getMessage(), ex);
		}
		return chapters;
	}
}
