package com.hy.onlineedu.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hy.onlineedu.entity.DatedStringRecord;
import com.hy.onlineedu.entity.FourFieldRecord;
import com.hy.onlineedu.entity.ScheduleEntry;
import com.hy.onlineedu.entity.ScheduleItem;
import com.hy.onlineedu.entity.SevenFieldRecord;
import com.hy.onlineedu.entity.SortedDateRecord;
import com.hy.onlineedu.entity.StringPair;
import com.hy.onlineedu.entity.TrimmedPair;
import com.hy.onlineedu.entity.WideStringBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server's answers turned into the records that DataSync, the tasks and the screens read. */
@RunWith(RobolectricTestRunner.class)
public final class DataParsersTest {

	private static final String TIME = "<MODIFYTIME>2013-04-05 10:20:30</MODIFYTIME>";

	private static void assertTime(String dateText) {
		assertTrue(dateText, dateText.startsWith("2013-04-05 ") && dateText.endsWith(" 10:20:30"));
	}

	@Test
	public void catalogueListsFillTheSlotsDataSyncStores() {
		ArrayList<StringPair> cats = CourseCategoryParser.parseCourseCategories(
				"<CATEGORYLIST><CATEGORY><ID>7</ID><NAME>会计</NAME></CATEGORY></CATEGORYLIST>");
		assertEquals("7", cats.get(0).getFirst());
		assertEquals("会计", cats.get(0).getSecond());

		ArrayList<SortedDateRecord> courses = CourseParser.parseCourses("<RESULT><ERRORCODE>0</ERRORCODE><COURSELIST>"
				+ "<COURSE><ID>12</ID><CATEGORY>7</CATEGORY><NAME> 初级会计 </NAME><RECOMMEND>1</RECOMMEND>"
				+ "<SUMMARY>s</SUMMARY><AVATAR>5</AVATAR>" + TIME + "</COURSE></COURSELIST></RESULT>");
		SortedDateRecord course = courses.get(0);
		assertEquals("7", course.getFirst());
		assertEquals("12", course.getSecond());
		assertEquals("初级会计", course.getThird());
		assertEquals("1", course.getFourth());
		assertTime(course.getDateText());

		ArrayList<DatedStringRecord> chapters = ChapterParser.parseChapters("<CHAPTERLIST><CHAPTER><SUBJECTID>3</SUBJECTID>"
				+ "<ID>31</ID><NAME>第一章</NAME>" + TIME + "</CHAPTER></CHAPTERLIST>");
		DatedStringRecord chapter = chapters.get(0);
		assertEquals("3", chapter.getFirst());
		assertEquals("31", chapter.getSecond());
		assertEquals("第一章", chapter.getThird());
		assertTime(chapter.getDateText());
	}

	@Test
	public void scoreListsGiveIdScoreElapsedTimeAndStamp() {
		ArrayList<ScheduleItem> exam = ExamScoreParser.parseExamScores("<EXAMSCORELIST><EXAMSCORE><PAPERID>4</PAPERID>"
				+ "<SCORE>88</SCORE><ELAPSEDTIME>600</ELAPSEDTIME><TIMESTAMP>2013-04-05 10:20:30</TIMESTAMP></EXAMSCORE></EXAMSCORELIST>");
		assertEquals("4", exam.get(0).getFirst());
		assertEquals("88", exam.get(0).getSecond());
		assertEquals("600", exam.get(0).getThird());
		assertTime(exam.get(0).getDateText());

		ArrayList<ScheduleEntry> practice = ExerciseScoreParser.parseExerciseScores("<PRACTICESCORELIST><PRACTICESCORE>"
				+ "<CHAPTERID>31</CHAPTERID><SCORE>75</SCORE><ELAPSEDTIME>120</ELAPSEDTIME>"
				+ "<TIMESTAMP>2013-04-05 10:20:30</TIMESTAMP></PRACTICESCORE></PRACTICESCORELIST>");
		assertEquals("31", practice.get(0).getFirst());
		assertEquals("75", practice.get(0).getSecond());
		assertEquals("120", practice.get(0).getThird());
		assertTime(practice.get(0).getDateText());
	}

	@Test
	public void papersAndExercisesFillTheSlotsTheExamScreensRead() {
		ArrayList<SevenFieldRecord> papers = ExamPaperParser.parseExamPapers("<PAPERLIST><PAPER><SUBJECTID>3</SUBJECTID>"
				+ "<ID>4</ID><LIMITTIME>30</LIMITTIME><NAME>模拟卷</NAME><SUMMARY>s</SUMMARY><PASSSCORE>60</PASSSCORE>"
				+ TIME + "</PAPER></PAPERLIST>");
		SevenFieldRecord paper = papers.get(0);
		assertEquals("4", paper.getSecond());
		assertEquals("30", paper.getThird());
		assertEquals("模拟卷", paper.getFourth());
		assertEquals("60", paper.getSixth());
		assertEquals("2013-04-05 10:20:30", paper.getSeventh());

		ArrayList<WideStringBean> list = ExerciseParser.parseExercises("<PRACTICELIST><PRACTICEINFO><ID>9</ID>"
				+ "<PROBLEM>1+1=?</PROBLEM><ANSWER>B</ANSWER><PROBLEMTYPE>0</PROBLEMTYPE><RESOURCE>77</RESOURCE>"
				+ "<OPTION1>1</OPTION1><OPTION2>2</OPTION2><OPTION4>4</OPTION4><ASSISTVIDEOEXTERNALURL>u</ASSISTVIDEOEXTERNALURL>"
				+ "</PRACTICEINFO></PRACTICELIST>");
		WideStringBean ex = list.get(0);
		assertEquals("9", ex.getText1());
		assertEquals("1+1=?", ex.getText2());
		assertEquals("1", ex.getText4());
		assertEquals("2", ex.getText5());
		assertEquals("4", ex.getText7());
		assertEquals("0", ex.getText10());
		assertEquals("77", ex.getText12());
		assertEquals("B", ex.getText13());
		assertEquals("u", ex.getText17());
	}

	@Test
	public void purchaseCityCountsAndNoticeHeader() {
		FourFieldRecord buy = ExchangeParser.parseExchange("<RESULT><ERRORCODE>0</ERRORCODE><SUBJECTID>3</SUBJECTID>"
				+ "<REMAINTIME>90</REMAINTIME><BALANCE>10</BALANCE></RESULT>");
		assertEquals("3", buy.getFirst());
		assertEquals("0", buy.getSecond());
		assertEquals("90", buy.getThird());
		assertEquals("10", buy.getFourth());

		ArrayList<TrimmedPair> counts = CityNewsCountParser.parseCityNewsCounts(
				"<NEWSCOUNTLIST><NEWSCOUNTINFO><CITYID> 2 </CITYID><COUNT>5</COUNT></NEWSCOUNTINFO></NEWSCOUNTLIST>");
		assertEquals("2", counts.get(0).getFirst());
		assertEquals("5", counts.get(0).getSecond());

		assertEquals("zhang", NoticeHeaderParser.parseNoticeHeader("<RESULT><ERRORCODE>0</ERRORCODE><USERNAME>zhang</USERNAME><TOTAL>1</TOTAL>"
				+ "<MESSAGELIST><MESSAGEINFO><ID>1</ID></MESSAGEINFO></MESSAGELIST></RESULT>"));
		assertNull(NoticeHeaderParser.parseNoticeHeader("<RESULT><ERRORCODE>0</ERRORCODE></RESULT>"));
	}

	@Test
	public void emptyOrBrokenAnswers() {
		assertEquals(0, CourseParser.parseCourses("<RESULT><ERRORCODE>0</ERRORCODE><COURSELIST/></RESULT>").size());
		// a cut-off answer keeps the records that were closed before the break
		ArrayList<DatedStringRecord> cut = ChapterParser.parseChapters("<CHAPTERLIST><CHAPTER><ID>1</ID><NAME>a</NAME>"
				+ "</CHAPTER><CHAPTER><ID>2</ID><NAME>b");
		assertEquals(1, cut.size());
		assertEquals("1", cut.get(0).getSecond());
		assertNull(ExerciseScoreParser.parseExerciseScores(null));
		assertNull(NoticeHeaderParser.parseNoticeHeader("<RESULT><USERNAME>x"));
	}
}
