/*
 * Turns an XML string of practice-score records into ExerciseScore objects. It uses the same
 * pull-parser loop as CourseParser: a PRACTICESCORE start tag begins a record, the CHAPTERID,
 * Score, ELAPSEDTIME and TimeStamp tags fill it, and its closing tag adds it. The closing
 * PRACTICESCORELIST tag ends the scan. A list gathered this way can be sorted latest-first through
 * ExerciseScore.compareTo.
 */
package com.hy.onlineedu.parser;

import android.util.Log;

import com.hy.onlineedu.entity.ExerciseScore;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class ExerciseScoreParser {

	/**
	 * Returns null if the parser cannot start, and an empty list when no PRACTICESCORE element
	 * appears.
	 */
	public static ArrayList parseExerciseScores(String responseText) {
		ArrayList scores = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(responseText));
			ExerciseScore score = null;

			int eventType = xpp.getEventType();
			boolean done = false;
			while (eventType != XmlPullParser.END_DOCUMENT && !done) {
				String name = null;
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					scores = new ArrayList();
					break;
				case XmlPullParser.START_TAG:
					name = xpp.getName();
					if (name.equalsIgnoreCase("PRACTICESCORE")) {
						score = new ExerciseScore();
					} else if (score != null) {
						if (name.equalsIgnoreCase("CHAPTERID")) {
							// The ExerciseScore setters trim, so text with surrounding whitespace
							// such as " 3 " is stored as "3".
							score.setFirst(xpp.nextText());
						} else if (name.equalsIgnoreCase("Score")) {
							score.setSecond(xpp.nextText());
						} else if (name.equalsIgnoreCase("TimeStamp")) {
							// setDate accepts either "yyyy-MM-dd HH:mm:ss" or the weekday form;
							// unparsable text leaves the date null, and such scores sort last.
							score.setDate(xpp.nextText());
						} else if (name.equalsIgnoreCase("ELAPSEDTIME")) {
							score.setThird(xpp.nextText());
						}
					}
					break;
				case XmlPullParser.END_TAG:
					name = xpp.getName();
					if (name.equalsIgnoreCase("PRACTICESCORE") && score != null) {
						scores.add(score);
					} else if (name.equalsIgnoreCase("PRACTICESCORELIST")) {
						done = true;
					}
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception ex) {
			// After an exception the scores added so far are returned.
			Log.e("ExerciseScoreXmlParser::XmlPullFeedParser", ex.getMessage(), ex);
		}
		return scores;
	}
}
