package com.hy.onlineedu.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.AsyncTask;

import com.hy.onlineedu.download.LocalDataStore;
import com.hy.onlineedu.entity.CountedListHolder;
import com.hy.onlineedu.entity.LoginResult;
import com.hy.onlineedu.entity.ScheduleEntry;
import com.hy.onlineedu.entity.ScheduleItem;
import com.hy.onlineedu.entity.SortedDateRecord;
import com.hy.onlineedu.entity.SortedDatedRecord;
import com.hy.onlineedu.entity.SortedEventRecord;
import com.hy.onlineedu.entity.SortedScheduleRecord;
import com.hy.onlineedu.entity.StringTriple;
import com.hy.onlineedu.entity.TrimmedTripleRecord;
import com.hy.onlineedu.net.HttpHelper;
import com.hy.onlineedu.parser.ErrorCodeParser;
import com.hy.onlineedu.parser.LoginParser;
import com.hy.onlineedu.parser.NewsInfoParser;
import com.hy.onlineedu.prefs.AppPreferences;
import com.hy.onlineedu.prefs.HttpClient;
import com.hy.onlineedu.prefs.RequestParams;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The network jobs through the app's tasks and DataSync against the stand-in server (stubs/). */
@RunWith(RobolectricTestRunner.class)
public final class ServerJobsTest {

	private static final String MOBILE = "http://www.edu-server.example/Online-Edu/mobile/";
	private static int users;

	private final Context context = RuntimeEnvironment.getApplication();
	private final LocalDataStore store = new LocalDataStore(context);

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@Before
	public void preferences() {
		AppPreferences.init(context);
	}

	private static Object run(AsyncTask task) throws Exception {
		return task.execute().get();
	}

	private static String post(String path, String... pairs) {
		RequestParams p = new RequestParams();
		for (int i = 0; i < pairs.length; i += 2) {
			p.addParam(pairs[i], pairs[i + 1]);
		}
		return HttpHelper.post(MOBILE + path, p);
	}

	/** LoginAndSaveTask's request and parser (the task needs TabMainActivity, not in the build yet). */
	private static LoginResult login(String name, String password) {
		return LoginParser.parseUserInfo(post("user.do?method=login", "UserName", name, "Password", password));
	}

	/** A new user, registered and logged in: the session the later calls carry. */
	private static LoginResult newUser() throws Exception {
		String name = "net" + ++users + "_" + System.nanoTime();
		assertEquals(0, run(new RegisterTask(name, "pw1", name + "@example.com", "13900000000")));
		return login(name, "pw1");
	}

	private static String names(ArrayList<SortedScheduleRecord> subjects) {
		StringBuilder s = new StringBuilder();
		for (SortedScheduleRecord r : subjects) {
			s.append(r.getFifth()).append(';');
		}
		return s.toString();
	}

	@Test
	public void catalogueSyncReadsBackAndTheNextSubjectSyncIsUpToDate() throws Exception {
		assertEquals(0, DataSync.syncAll(context));
		assertEquals("[推荐, 会计类, 计算机类, 其他]", store.getCourseCategories(context).toString());
		assertEquals("计算机等级考试", ((SortedDateRecord) store.getCoursesByCategory("2").get(0)).getThird());
		assertEquals("免费体验：会计电算化;免费体验：文字处理;", names(store.getAllFreeSubjects()));
		assertEquals(0, run(new CourseSyncTask(context, "0", store.getSubjectUpdateTime("0"))));
		assertEquals("财经法规与职业道德;会计基础;", names(store.getSubjectsForCourse("11", "0")));
		assertEquals(65534, run(new CourseSyncTask(context, "0", store.getSubjectUpdateTime("0"))));
	}

	@Test
	public void lectureChaptersAndSectionsSync() throws Exception {
		assertEquals(0, DataSync.syncLectureChapters(context));
		assertEquals("[第一章 会计法律制度, 第二章 支付结算法律制度]", store.getChapterNames(101).toString());
		assertEquals(0, run(new SectionSyncTask(context, "1001", 0)));
		assertEquals(2, store.getLectureSectionsByChapter(1001).size());
		// the stored times cover one chapter: the whole list comes, then nothing is newer
		assertEquals(0, DataSync.syncLectureSections(context, store.getLectureSectionUpdateTime()));
		assertEquals(1, store.getLectureSectionsByChapter(2002).size());
		assertEquals(65534, DataSync.syncLectureSections(context, store.getLectureSectionUpdateTime()));
	}

	@Test
	public void registerRefusesATakenNameAndCheckLoginTheWrongPassword() throws Exception {
		String name = "net" + ++users + "_" + System.nanoTime();
		assertEquals(0, run(new RegisterTask(name, "pw1", "a@example.com", "1")));
		assertEquals(3, run(new RegisterTask(name, "pw9", "b@example.com", "2")));
		assertEquals(0, run(new CheckLoginTask(name, "pw1")));
		assertEquals(1, run(new CheckLoginTask(name, "pw9")));
	}

	@Test
	public void loginCarriesTheProfileThatUpdateUserInfoSets() throws Exception {
		LoginResult user = newUser();
		assertEquals(0, user.getResultCode());
		assertEquals(user.getUserName() + "@example.com", AppPreferences.getUserMail());
		assertEquals(0, run(new UpdateUserInfoTask("张三", "女", "1991-02-03", "z@example.com", "139", "123", "110", "J1", "上海")));
		assertEquals(0, login(user.getUserName(), "pw1").getResultCode());
		assertEquals("张三", AppPreferences.getUserName());
		assertEquals("上海", AppPreferences.getUserAddress());
		assertEquals(1, login(user.getUserName(), "pw2").getResultCode());
	}

	@Test
	public void changePasswordNeedsTheOldOne() throws Exception {
		LoginResult user = newUser();
		assertEquals(1, run(new ChangePasswordTask("bad", "pw2")));
		assertEquals(0, run(new ChangePasswordTask("pw1", "pw2")));
		assertEquals(0, run(new CheckLoginTask(user.getUserName(), "pw2")));
	}

	/** SendMessageTask and DeleteMessageTask need TabPersonCenterActivity: their requests go through HttpHelper. */
	@Test
	public void noticesListWithSentMessagesAndDeletes() throws Exception {
		LoginResult user = newUser();
		CountedListHolder holder = (CountedListHolder) run(new DataLoadTask(0, context, user.getUserId(), 0, 0));
		assertEquals(0, holder.getCount());
		assertEquals(user.getUserName(), holder.getName());
		assertEquals(1, store.getNotices(true).size());
		assertEquals(0, ErrorCodeParser.parseErrorCode(post("message.do?method=SendMessage", "subject", "开课", "body", "何时开课？")));
		DataSync.syncNotices(context, user.getUserId());
		ArrayList<SortedEventRecord> notices = store.getNotices(true);
		assertEquals("开课", notices.get(0).getSecond());
		assertEquals(0, ErrorCodeParser.parseErrorCode(post("message.do?method=DeleteMessageInfo", "id", notices.get(0).getFirst())));
		assertEquals(4, ErrorCodeParser.parseErrorCode(post("message.do?method=DeleteMessageInfo", "id", notices.get(0).getFirst())));
		DataSync.syncNotices(context, user.getUserId());
		assertEquals(1, store.getNotices(true).size());
	}

	/** NewsDetailTask needs TabNewsActivity: its request goes through HttpHelper and NewsInfoParser. */
	@Test
	public void newsDetailCountsReadsAndCityCountsReachTheCityList() throws Exception {
		SortedDatedRecord news = NewsInfoParser.parseNewsInfo(post("news.do?method=GetNewsInfo", "id", "702"));
		assertEquals("北京考区考场安排公布", news.getFirst());
		int calls = Integer.parseInt(news.getSixth());
		assertEquals(String.valueOf(calls + 1), NewsInfoParser.parseNewsInfo(post("news.do?method=GetNewsInfo", "id", "702")).getSixth());
		assertEquals(4, ErrorCodeParser.parseErrorCode(post("news.do?method=GetNewsInfo", "id", "1")));

		assertEquals(0, run(new NewsCountTask(context)));
		StringBuilder cities = new StringBuilder();
		for (TrimmedTripleRecord city : (ArrayList<TrimmedTripleRecord>) store.getCityList(context)) {
			cities.append(city.getSecond()).append(city.getThird()).append(';');
		}
		assertEquals("所有地址;北京2;上海1;", cities.toString());
	}

	@Test
	public void coursePurchaseIsRefusedUnpaidAndAcceptedAfterAGrant() throws Exception {
		LoginResult user = newUser();
		String id = user.getUserId();
		assertEquals(0, DataSync.syncUserSubjects(context, id, 0));
		assertEquals(1, run(new CourseBuyTask(context, id, 0, "101")));
		assertEquals("false", store.getBuyingStatus("subject", 101, id));
		StubServer.grantCredit(user.getUserName(), 50);
		assertEquals(0, run(new CourseBuyTask(context, id, 0, "101")));
		assertEquals("true", store.getBuyingStatus("subject", 101, id));
		assertEquals(1, run(new CourseBuyTask(context, id, 0, "102"))); // 40 needed, 20 left
	}

	@Test
	public void examReportComesBackInTheExamScores() throws Exception {
		String id = newUser().getUserId();
		assertEquals(0, run(new ExamReportUploadTask(context, id, "401", 300, "2024-05-01 10:00:00", "85", "1:1,2:123")));
		assertEquals(4, run(new ExamReportUploadTask(context, id, "999", 300, "2024-05-01 10:00:00", "85", "")));
		assertEquals(0, run(new ExamScoreSyncTask(context, "101", id)));
		ArrayList<ScheduleItem> scores = store.getExamScores(101, id);
		assertEquals(1, scores.size());
		assertEquals("401", scores.get(0).getFirst());
		assertEquals("85", scores.get(0).getSecond());
	}

	@Test
	public void exerciseReportComesBackInThePracticeScores() throws Exception {
		String id = newUser().getUserId();
		assertEquals(0, run(new ExerciseReportUploadTask(context, id, "1002", 60, "2024-05-02 09:00:00", "70", "1:1")));
		assertEquals(0, run(new PracticeScoreSyncTask(context, "101", id)));
		ArrayList<ScheduleEntry> scores = store.getExerciseScores(context, 101, id);
		assertEquals(1, scores.size());
		assertEquals("1002", scores.get(0).getFirst());
		assertEquals("70", scores.get(0).getSecond());
	}

	@Test
	public void appVersionCheck() {
		StringTriple version = DataSync.fetchApkVersionInfo();
		assertEquals("1.0", version.getFirst());
		assertEquals("901", version.getThird());
	}

	@Test
	public void withoutAnAnswerTheJobsGiveMinusOne() throws Exception {
		StubServer.stop();
		try {
			assertEquals(-1, DataSync.syncAll(context));
			assertEquals(-1, DataSync.syncLectureSections(context, 0));
			assertNull(DataSync.syncNotices(context, "1"));
			assertNull(DataSync.fetchApkVersionInfo());
			assertEquals(-1, run(new CheckLoginTask("student", "123456")));
			assertEquals(-1, run(new RegisterTask("x", "y", "", "")));
			assertEquals(-1, run(new UpdateUserInfoTask("", "", "", "", "", "", "", "", "")));
			assertEquals(-1, run(new CourseBuyTask(context, "1", 0, "101")));
			assertEquals(-1, run(new ExamReportUploadTask(context, "1", "401", 1, "", "0", "")));
			assertEquals(-1, run(new PracticeScoreSyncTask(context, "101", "1")));
			assertEquals(-1, run(new NewsCountTask(context)));
		} finally {
			StubServer.start();
		}
		// an answer other than 200 counts as none
		assertNull(HttpClient.post(MOBILE + "course.do?method=NoSuchMethod", null));
	}
}
