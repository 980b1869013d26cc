/*
 * Reads one exchange result from XML into a single FourFieldRecord. It matches SUBJECTID,
 * ERRORCODE, REMAINTIME and BALANCE wherever they appear, since no enclosing element is required.
 * The record is created at document start, so it is null only when setting up the parser fails.
 */
package com.hy.onlineedu.parser;

import android.util.Log;

import com.hy.onlineedu.entity.FourFieldRecord;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class ExchangeParser {

	public static FourFieldRecord parseExchange(String responseText) {
		FourFieldRecord exchange = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(responseText));
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					exchange = new FourFieldRecord();
					break;
				case XmlPullParser.START_TAG:
					// Upper-casing the name first makes the equals checks case-insensitive. A tag
					// repeated in the document calls its setter again with the later text.
					String tag = xpp.getName().toUpperCase();
					if (tag.equals("SUBJECTID")) {
						exchange.setFirst(xpp.nextText());
					} else if (tag.equals("ERRORCODE")) {
						exchange.setSecond(xpp.nextText());
					} else if (tag.equals("REMAINTIME")) {
						exchange.setThird(xpp.nextText());
					} else if (tag.equals("BALANCE")) {
						exchange.setFourth(xpp.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception ex) {
			Log.e(" =ExchangeXmlParser= ", ex.getMessage());
		}
		return exchange;
	}
}
