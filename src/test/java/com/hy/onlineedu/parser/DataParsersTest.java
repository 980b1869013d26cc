/*
 * Feeds the XML parsers answers that StubServer never sends: values padded with spaces, and an
 * answer cut off in the middle of a record.
 */
package com.hy.onlineedu.parser;

import static org.junit.Assert.assertEquals;

import com.hy.onlineedu.entity.DatedStringRecord;
import com.hy.onlineedu.entity.SortedDateRecord;
import com.hy.onlineedu.entity.TrimmedPair;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The parsers' rules for answers the stand-in server never gives; the UI tests run the rest through the jobs. */
@RunWith(RobolectricTestRunner.class)
public final class DataParsersTest {

	@Test
	public void paddedValuesAreTrimmedAndACutOffAnswerKeepsItsClosedRecords() {
		// DataSync's course names, NewsCountTask's city ids
		ArrayList<SortedDateRecord> courses = CourseParser.parseCourses(
				"<COURSELIST><COURSE><ID>12</ID><NAME> 初级会计 </NAME></COURSE></COURSELIST>");
		// The course name is trimmed before it lands in the third field.
		assertEquals("初级会计", courses.get(0).getThird());
		ArrayList<TrimmedPair> counts = CityNewsCountParser.parseCityNewsCounts(
				"<NEWSCOUNTLIST><NEWSCOUNTINFO><CITYID> 2 </CITYID><COUNT>5</COUNT></NEWSCOUNTINFO></NEWSCOUNTLIST>");
		assertEquals("2", counts.get(0).getFirst());
		assertEquals("5", counts.get(0).getSecond());

		// The second CHAPTER is never closed, so only the first, complete record is kept. Its id
		// sits in the second field.
		ArrayList<DatedStringRecord> cut = ChapterParser.parseChapters("<CHAPTERLIST><CHAPTER><ID>1</ID><NAME>a</NAME>"
				+ "</CHAPTER><CHAPTER><ID>2</ID><NAME>b");
		assertEquals(1, cut.size());
		assertEquals("1", cut.get(0).getSecond());
	}
}
