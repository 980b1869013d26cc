/*
 * Parses a practice list into WideStringBean objects. Each PRACTICEINFO element starts a bean, its
 * child tags fill numbered text fields, and the closing PRACTICEINFO tag appends it to the list.
 * The loop stops at the closing PRACTICELIST tag, at document end, or on an exception, which
 * leaves the beans already added.
 */
package com.hy.onlineedu.parser;

import android.util.Log;

import com.hy.onlineedu.entity.WideStringBean;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class ExerciseParser {

	public static ArrayList parseExercises(String responseText) {
		ArrayList exercises = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(responseText));
			WideStringBean exercise = null;

			int eventType = xpp.getEventType();
			boolean done = false;
			while (eventType != XmlPullParser.END_DOCUMENT && !done) {
				String name = null;
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					exercises = new ArrayList();
					break;
				case XmlPullParser.START_TAG:
					name = xpp.getName();
					if (name.equalsIgnoreCase("PRACTICEINFO")) {
						exercise = new WideStringBean();
					} else if (exercise != null) {
						// Tags map to fields out of order, so check this mapping before reading a
						// field elsewhere: ID text1, PROBLEM text2, MAXCHOICE text3, OPTION1 to
						// OPTION6 text4 to text9, PROBLEMTYPE text10, WEIGHT text11, RESOURCE
						// text12, ANSWER text13, PARENTPROBLEM text14, RESOLVE text15,
						// ASSISTVIDEOID text16, ASSISTVIDEOEXTERNALURL text17, MODIFYTIME text18.
						if (name.equalsIgnoreCase("ID")) {
							exercise.setText1(xpp.nextText());
						} else if (name.equalsIgnoreCase("PROBLEM")) {
							exercise.setText2(xpp.nextText());
						} else if (name.equalsIgnoreCase("ANSWER")) {
							exercise.setText13(xpp.nextText());
						}else if (name.equalsIgnoreCase("MAXCHOICE")) {
							exercise.setText3(xpp.nextText());
						} else if (name.equalsIgnoreCase("PROBLEMTYPE")) {
							exercise.setText10(xpp.nextText());
						} else if (name.equalsIgnoreCase("PARENTPROBLEM")) {
							exercise.setText14(xpp.nextText());
						} else if (name.equalsIgnoreCase("RESOURCE")) {
							exercise.setText12(xpp.nextText());
						} else if (name.equalsIgnoreCase("RESOLVE")) {
							exercise.setText15(xpp.nextText());
						} else if (name.equalsIgnoreCase("WEIGHT")) {
							exercise.setText11(xpp.nextText());
						} else if (name.equalsIgnoreCase("OPTION1")) {
							// Options shift by three: OPTIONn goes to text(n+3), so OPTION3 lands
							// in text6 and OPTION6 in text9.
							exercise.setText4(xpp.nextText());
						} else if (name.equalsIgnoreCase("OPTION2")) {
							exercise.setText5(xpp.nextText());
						} else if (name.equalsIgnoreCase("OPTION3")) {
							exercise.setText6(xpp.nextText());
						} else if (name.equalsIgnoreCase("OPTION4")) {
							exercise.setText7(xpp.nextText());
						} else if (name.equalsIgnoreCase("OPTION5")) {
							exercise.setText8(xpp.nextText());
						} else if (name.equalsIgnoreCase("OPTION6")) {
							exercise.setText9(xpp.nextText());
						} else if (name.equalsIgnoreCase("ASSISTVIDEOID")) {
							exercise.setText16(xpp.nextText());
						} else if (name.equalsIgnoreCase("ASSISTVIDEOEXTERNALURL")) {
							exercise.setText17(xpp.nextText());
						} else if (name.equalsIgnoreCase("MODIFYTIME")) {
							exercise.setText18(xpp.nextText());
						}
					}
					break;
				case XmlPullParser.END_TAG:
					name = xpp.getName();
					// The bean is appended only if a PRACTICEINFO opening tag was seen first. A
					// stray closing tag before that adds nothing.
					if (name.equalsIgnoreCase("PRACTICEINFO") && exercise != null) {
						exercises.add(exercise);
					} else if (name.equalsIgnoreCase("PRACTICELIST")) {
						done = true;
					}
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception ex) {
			Log.e("Exercise::XmlPullFeedParser", ex.getMessage(), ex);
		}
		return exercises;
	}
}
