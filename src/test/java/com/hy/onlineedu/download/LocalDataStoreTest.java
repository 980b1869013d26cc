/*
 * Checks LocalDataStore's reads against rows written straight into the DatabaseHelper tables,
 * using the column names and date form that the sync code uses. The stored helper turns a
 * timestamp into the weekday text that a SortedDateRecord gives, so expected dates match what the
 * store reads back. Every test uses the one Robolectric application context held in a field. The
 * insert helper opens and closes its own writable database for each row.
 */
package com.hy.onlineedu.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.hy.onlineedu.entity.FlaggedDatedRecord;
import com.hy.onlineedu.entity.MixedRecord;
import com.hy.onlineedu.entity.ExerciseScore;
import com.hy.onlineedu.entity.ExamScore;
import com.hy.onlineedu.entity.SortedDateRecord;
import com.hy.onlineedu.entity.SubjectInfo;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rows written as DataSync and the tasks write them, read back through LocalDataStore. */
@RunWith(RobolectricTestRunner.class)
public final class LocalDataStoreTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final LocalDataStore store = new LocalDataStore(context);

	/** DataSync stores getDateText(), the weekday form. */
	private static String stored(String time) {
		SortedDateRecord r = new SortedDateRecord();
		r.setDate(time);
		// Comparing with this text rather than the raw timestamp keeps the checks tied to what the
		// store actually holds.
		return r.getDateText();
	}

	/**
	 * Takes alternating column and value strings and puts them as one row of table, every value as
	 * text. pairs must have an even length.
	 */
	private void insert(String table, String... pairs) {
		SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
		ContentValues cv = new ContentValues();
		for (int i = 0; i < pairs.length; i += 2) {
			cv.put(pairs[i], pairs[i + 1]);
		}
		db.insert(table, null, cv);
		db.close();
	}

	/**
	 * Writes a full subject row into the given table, always under category 7 and course 12, and
	 * links the subject to course 12 in APP_Subject4Course.
	 */
	private void subject(String table, String user, String id, String name, String buying, String date) {
		insert(table, "userid", user, "coursecategoryid", "7", "courseid", "12", "subjectid", id, "subjectname", name,
				"subjectsummary", "概要", "summaryiconurl", "s.png", "recommend", "1", "subjectteacher", "王老师",
				"openmoney", "20", "buyingstatus", buying, "paymenturl", "p", "limittime", "90", "iconurl", "5",
				"pubdate", stored(date));
		insert("APP_Subject4Course", "courseid", "12", "subjectid", id);
	}

	@Test
	public void subjectsOfACourseSearchAndBuyingStatus() {
		// Subject 3 goes to the shared table under user 0 and subject 4 to the per-user table
		// under u1. The course listing for user 0 sees only subject 3.
		subject("APP_Subject", "0", "3", "财务会计", "false", "2013-04-05 10:20:30");
		subject("APP_User4_Subject", "u1", "4", "税法", "true", "2013-05-05 10:20:30");
		ArrayList<SubjectInfo> list = store.getSubjectsForCourse("12", "0");
		assertEquals(1, list.size());
		SubjectInfo s = list.get(0);
		// The positional getters map to columns: first is the subject id, second the category,
		// fourth the course, fifth the name. getCount is the limit time 90 as a number.
		assertEquals("3", s.getFirst());
		assertEquals("7", s.getSecond());
		assertEquals("12", s.getFourth());
		assertEquals("财务会计", s.getFifth());
		assertEquals("概要", s.getSixth());
		assertEquals("王老师", s.getEighth());
		assertEquals("20", s.getNinth());
		assertEquals("false", s.getTenth());
		assertEquals(90, s.getCount());
		assertEquals("5", s.getTwelfth());
		assertEquals(stored("2013-04-05 10:20:30"), s.getDateText());

		// Searching by a fragment of the name finds subject 4 for u1 but nothing for user 0, so
		// the search depends on the user.
		assertEquals("4", ((SubjectInfo) store.searchSubjects("u1", "税").get(0)).getFirst());
		assertEquals(0, store.searchSubjects("0", "税").size());
		// Buying status comes from u1's own row. Subject 3 has no row for u1 and yields an empty
		// string, not null.
		assertEquals("true", store.getBuyingStatus("subject", 4, "u1"));
		assertEquals("", store.getBuyingStatus("subject", 3, "u1"));
		assertEquals(1, store.getPurchasedSubjectsForCourse("12", "u1").size());

		// Free subjects have their own table. Sorting first keeps the check independent of read
		// order.
		subject("APP_FreeSubject", "0", "8", "免费课", "", "2013-04-05 10:20:30");
		ArrayList<SubjectInfo> free = store.getAllFreeSubjects();
		Collections.sort(free);
		assertEquals("免费课", free.get(0).getFifth());
	}

	/** The personal centre's sections page (MySchoolFragment) lists a subject's sections; no UI test opens it. */
	@Test
	public void sectionsOfASubject() {
		insert("APP_Lecture_Section", "subjectid", "3", "chapterid", "31", "sectionid", "311", "sectionname", "第一节",
				"outsidefileurl", "v.mp4", "playtime", "600", "isfree", "1", "modifytime", stored("2013-04-05 10:20:30"));
		// First is the subject, second the chapter, third the section, fourth the name, fifth the
		// file url and sixth the play time.
		FlaggedDatedRecord section = (FlaggedDatedRecord) store.getLectureSectionsBySubject("3").get(0);
		assertEquals("3", section.getFirst());
		assertEquals("31", section.getSecond());
		assertEquals("311", section.getThird());
		assertEquals("第一节", section.getFourth());
		assertEquals("v.mp4", section.getFifth());
		assertEquals("600", section.getSixth());
		assertEquals(stored("2013-04-05 10:20:30"), section.getDateText());
	}

	@Test
	public void downloadsAndTheirProgress() {
		// saveDownload gives 0 for a new row and -1 when the same download is saved again, so a
		// duplicate is refused.
		assertEquals(0, store.saveDownload("u1", "subject", "311", "第一节", "a.mp4", "/sd/a.mp4"));
		assertEquals(-1, store.saveDownload("u1", "subject", "311", "第一节", "a.mp4", "/sd/a.mp4"));
		// A new download's progress is 0. After markDownloadComplete it is 100, and once the row
		// is deleted -1 stands for no row.
		assertEquals(0, store.getDownloadProgress("subject", "311"));
		MixedRecord d = (MixedRecord) store.getUnfinishedDownloads("u1").get(0);
		assertEquals("subject", d.getFirst());
		assertEquals("311", d.getSecond());
		assertEquals("第一节", d.getThird());
		assertEquals("a.mp4", d.getFourth());
		assertEquals("/sd/a.mp4", d.getFifth());

		store.markDownloadComplete("subject", "311");
		assertEquals(100, store.getDownloadProgress("subject", "311"));
		// A finished download leaves the unfinished list and shows in the finished list with a
		// count of 100.
		assertEquals(0, store.getUnfinishedDownloads("u1").size());
		assertEquals(100, ((MixedRecord) store.getFinishedDownloads("u1").get(0)).getCount());
		store.deleteDownload("subject", "311");
		assertEquals(-1, store.getDownloadProgress("subject", "311"));
	}

	@Test
	public void offlineScoresAreReadAndDeletedByKind() {
		// Two offline scores for u1: an exam on paper 4 scored 85, and an exercise on chapter 31
		// scored 92.5.
		store.saveExamScore(context, "u1", "3", "4", 600, "2013-04-05 10:20:30", 85, "A,B");
		store.saveExerciseScore(context, "u1", "3", "31", 120, "2013-04-05 10:20:30", 92.5, "C");
		// a synced row as ExamScoreSyncTask stores it: not offline, date in the weekday form
		ExamScore synced = new ExamScore();
		synced.setDate("2013-04-07 09:00:00");
		insert("APP_Exam_Score", "userid", "u1", "subjectid", "3", "paperid", "5", "paperscore", "70",
				"examtime", synced.getDateText(), "elapsedtime", "300", "isoffline", "0");

		// Only the offline exam comes back here, and its score reads as the double's text 85.0.
		ExamScore exam = (ExamScore) store.getOfflineExamScores("u1").get(0);
		assertEquals("4", exam.getFirst());
		assertEquals("85.0", exam.getSecond());
		assertEquals("600", exam.getThird());
		assertEquals("A,B", exam.getFourth());
		// Subject 3's exam rows include both the offline and the synced one. After the sort, the
		// synced paper 5 is first.
		ArrayList<ExamScore> all = store.getExamScores(3, "u1");
		Collections.sort(all);
		assertEquals("5", all.get(0).getFirst());
		ExerciseScore practice = (ExerciseScore) store.getOfflineExerciseScores(context, "u1").get(0);
		assertEquals("31", practice.getFirst());
		assertEquals("92.5", practice.getSecond());
		// Only the end of the date text is pinned: the time of day given at save.
		assertTrue(practice.getDateText().endsWith("10:20:30"));

		// Kind 1 clears the offline exercise scores and returns 0, while the offline exam stays.
		assertEquals(0, store.deleteOfflineScores(1, context));
		assertEquals(0, store.getOfflineExerciseScores(context, "u1").size());
		assertEquals(1, store.getOfflineExamScores("u1").size());
		// Kind 0 clears the offline exam scores, leaving only the synced row for subject 3.
		store.deleteOfflineScores(0, context);
		assertEquals(1, store.getExamScores(3, "u1").size());
	}

	@Test
	public void lastLoginUserAndPassword() {
		// With no user table yet the result is null; ensureTable then creates the table for the
		// inserts.
		assertNull(store.getLastLoginUser(context));
		new DatabaseHelper(context).ensureTable("APP_User");
		insert("APP_User", "userid", "1", "username", "zhang", "userpwd", "pw1", "lastlogintime", "2013-04-05 10:20:30",
				"usermd5", "sid");
		insert("APP_User", "userid", "2", "username", "li", "userpwd", "pw2", "lastlogintime", "2013-04-06 10:20:30",
				"usermd5", "sid2");
		// Of the two users, the one with the later last-login time wins, so pw2 is read.
		assertEquals("pw2", store.getLastLoginUser(context).getUserPwd());
		assertEquals("pw1", store.getUserPassword("zhang"));
		assertNull(store.getUserPassword("wang"));
	}
}
