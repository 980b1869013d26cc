/*
 * Reads an XML response into a list of TrimmedPair records, one per NEWSCOUNTINFO element, with
 * CITYID text in the first field and COUNT text in the second. Each record is added when its
 * closing tag arrives. The closing NEWSCOUNTLIST tag ends the walk, so anything after it is
 * ignored.
 */
package com.hy.onlineedu.parser;

import android.util.Log;

import com.hy.onlineedu.entity.TrimmedPair;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class CityNewsCountParser {

	public static ArrayList parseCityNewsCounts(String responseText) {
		ArrayList citycounts = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(responseText));
			TrimmedPair citycount = null;

			int eventType = xpp.getEventType();
			boolean done = false;
			while (eventType != XmlPullParser.END_DOCUMENT && !done) {
				String name = null;
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					citycounts = new ArrayList();
					break;
				case XmlPullParser.START_TAG:
					name = xpp.getName();
					if (name.equalsIgnoreCase("NEWSCOUNTINFO")) {
						citycount = new TrimmedPair();
					} else if (citycount != null) {
						// nextText needs an element that holds only text. A child element inside
						// CITYID or COUNT makes it throw, which ends parsing with the list built
						// so far.
						if (name.equalsIgnoreCase("CITYID")) {
							citycount.setFirst(xpp.nextText());
						} else if (name.equalsIgnoreCase("COUNT")) {
							citycount.setSecond(xpp.nextText());
						}
					}
					break;
				case XmlPullParser.END_TAG:
					name = xpp.getName();
					if (name.equalsIgnoreCase("NEWSCOUNTINFO") && citycount != null) {
						citycounts.add(citycount);
					} else if (name.equalsIgnoreCase("NEWSCOUNTLIST")) {
						done = true;
					}
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception ex) {
			Log.e("CityNewsCount::XmlPullFeedParser", ex.getMessage(), ex);
		}
		return citycounts;
	}
}
