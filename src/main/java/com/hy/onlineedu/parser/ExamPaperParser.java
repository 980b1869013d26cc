/*
 * Parses an XML paper list into SevenFieldRecord objects, one per PAPER element. Each record is
 * built while its child tags are read and is appended on the closing PAPER tag. The loop ends at
 * the closing PAPERLIST tag or at document end. An exception ends it early, returning the records
 * gathered so far.
 */
package com.hy.onlineedu.parser;

import android.util.Log;

import com.hy.onlineedu.entity.SevenFieldRecord;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class ExamPaperParser {

	public static ArrayList parseExamPapers(String responseText) {
		ArrayList examPapers = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(responseText));
			SevenFieldRecord exampaper = null;

			int eventType = xpp.getEventType();
			boolean done = false;
			while (eventType != XmlPullParser.END_DOCUMENT && !done) {
				String name = null;
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					examPapers = new ArrayList();
					break;
				case XmlPullParser.START_TAG:
					name = xpp.getName();
					if (name.equalsIgnoreCase("PAPER")) {
						exampaper = new SevenFieldRecord();
					} else if (exampaper != null) {
						// Field order follows the setters, not the XML. SUBJECTID, ID, LIMITTIME,
						// NAME, SUMMARY, PASSSCORE and MODIFYTIME go to the first through seventh
						// fields, so a PAPER whose NAME comes before its ID still puts NAME in the
						// fourth slot. Unknown child tags are skipped.
						if (name.equalsIgnoreCase("SUBJECTID")) {
							exampaper.setFirst(xpp.nextText());
						} else if (name.equalsIgnoreCase("ID")) {
							exampaper.setSecond(xpp.nextText());
						} else if (name.equalsIgnoreCase("LIMITTIME")) {
							exampaper.setThird(xpp.nextText());
						} else if (name.equalsIgnoreCase("NAME")) {
							exampaper.setFourth(xpp.nextText());
						} else if (name.equalsIgnoreCase("SUMMARY")) {
							exampaper.setFifth(xpp.nextText());
						} else if (name.equalsIgnoreCase("PASSSCORE")) {
							exampaper.setSixth(xpp.nextText());
						} else if (name.equalsIgnoreCase("MODIFYTIME")) {
							exampaper.setSeventh(xpp.nextText());
						}
					}
					break;
				case XmlPullParser.END_TAG:
					name = xpp.getName();
					if (name.equalsIgnoreCase("PAPER") && exampaper != null) {
						examPapers.add(exampaper);
					} else if (name.equalsIgnoreCase("PAPERLIST")) {
						done = true;
					}
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception ex) {
			Log.e("ExamPaperXmlParser::XmlPullFeedParser", ex.getMessage(), ex);
		}
		return examPapers;
	}
}
