/*
 * Runs the network jobs against StubServer, which is started once for the class. It then runs them
 * again with the server stopped to check each job's answer when there is no reply. Every AsyncTask
 * job is driven through run, which blocks until its result is there.
 */
package com.hy.onlineedu.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.AsyncTask;

import com.hy.onlineedu.download.LocalDataStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** What no UI test reaches of the network jobs: the personal centre's section sync, and no answer from the server. */
@RunWith(RobolectricTestRunner.class)
public final class ServerJobsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	private static Object run(AsyncTask task) throws Exception {
		// get waits for the background result, so the test reads it as a plain value.
		return task.execute().get();
	}

	/** As LoadPersonInfoTask calls it (the subject's id as the time) for the personal centre's sections page. */
	@Test
	public void lectureSectionsSyncTakesEveryChapter() throws Exception {
		LocalDataStore store = new LocalDataStore(context);
		// 0 means the sync of subject 101 worked. Sections of both its chapters are then in the
		// store: two for 1001 and one for 2002.
		assertEquals(0, DataSync.syncLectureSections(context, 101));
		assertEquals(2, store.getLectureSectionsByChapter(1001).size());
		assertEquals(1, store.getLectureSectionsByChapter(2002).size());
	}

	@Test
	public void withoutAnAnswerTheJobsGiveMinusOne() throws Exception {
		// The finally block restarts the server, so the other test still has it whatever fails
		// here.
		StubServer.stop();
		try {
			assertEquals(-1, DataSync.syncAll(context));
			assertEquals(-1, DataSync.syncLectureSections(context, 0));
			// Jobs that return data give null without an answer rather than -1.
			assertNull(DataSync.syncNotices(context, "1"));
			assertNull(DataSync.fetchApkVersionInfo());
			assertEquals(-1, run(new RegisterTask("x", "y", "", "")));
			assertEquals(-1, run(new UpdateUserInfoTask("", "", "", "", "", "", "", "", "")));
			assertEquals(-1, run(new CourseBuyTask(context, "1", 0, "101")));
			assertEquals(-1, run(new ExamReportUploadTask(context, "1", "401", 1, "", "0", "")));
			assertEquals(-1, run(new PracticeScoreSyncTask(context, "101", "1")));
			assertEquals(-1, run(new NewsCountTask(context)));
		} finally {
			StubServer.start();
		}
	}
}
