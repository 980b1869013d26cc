/*
 * Collects exam scores from XML into ExamScore objects. Each EXAMSCORE element creates one, its
 * PAPERID, SCORE, TIMESTAMP and ELAPSEDTIME texts fill it, and its closing tag adds it to the
 * list. The closing EXAMSCORELIST tag halts parsing.
 */
package com.hy.onlineedu.parser;

import android.util.Log;

import com.hy.onlineedu.entity.ExamScore;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class ExamScoreParser {

	public static ArrayList parseExamScores(String responseText) {
		ArrayList examscores = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(responseText));
			ExamScore examscore = null;

			int eventType = xpp.getEventType();
			boolean done = false;
			while (eventType != XmlPullParser.END_DOCUMENT && !done) {
				String name = null;
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					examscores = new ArrayList();
					break;
				case XmlPullParser.START_TAG:
					name = xpp.getName();
					if (name.equalsIgnoreCase("EXAMSCORE")) {
						examscore = new ExamScore();
					} else if (examscore != null) {
						if (name.equalsIgnoreCase("PAPERID")) {
							examscore.setFirst(xpp.nextText());
						} else if (name.equalsIgnoreCase("Score")) {
							// The mixed-case names Score and TimeStamp still match tags such as
							// SCORE or timestamp, since every comparison ignores case.
							examscore.setSecond(xpp.nextText());
						} else if (name.equalsIgnoreCase("TimeStamp")) {
							// TIMESTAMP text goes to setDate while ELAPSEDTIME goes to the third
							// field, so the third value is the elapsed time, not the timestamp.
							examscore.setDate(xpp.nextText());
						} else if (name.equalsIgnoreCase("ELAPSEDTIME")) {
							examscore.setThird(xpp.nextText());
						}
					}
					break;
				case XmlPullParser.END_TAG:
					name = xpp.getName();
					if (name.equalsIgnoreCase("EXAMSCORE") && examscore != null) {
						examscores.add(examscore);
					} else if (name.equalsIgnoreCase("EXAMSCORELIST")) {
						done = true;
					}
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception ex) {
			Log.e("ExamScoreXmlParser::XmlPullFeedParser", ex.getMessage(), ex);
		}
		return examscores;
	}
}
