/*
 * Drives the free-subject tab end to end under Robolectric, against StubServer, which is started
 * once for the class. Each test builds the main shell and, if asked, registers and logs in a fresh
 * user. It then clicks the free menu, builds the started TabFreeSubjectActivity and opens its
 * first subject through open. startExercise and startExam add the chapter or paper start dialog on
 * top of that. The dialog helper and the shown field together remember the last AlertDialog
 * handled, so successive calls hand back successive dialogs in order. Score checks run the
 * matching sync task synchronously and then read LocalDataStore for the logged-in user.
 */
package com.hy.onlineedu.ui;

import static com.hy.onlineedu.ui.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.download.LocalDataStore;
import com.hy.onlineedu.entity.ExerciseScore;
import com.hy.onlineedu.entity.ExamScore;
import com.hy.onlineedu.task.DataSync;
import com.hy.onlineedu.task.ExamScoreSyncTask;
import com.hy.onlineedu.task.LoginAndSaveTask;
import com.hy.onlineedu.task.PracticeScoreSyncTask;
import com.hy.onlineedu.task.RegisterTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.Supplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Issues 10 and 11: the free subjects tab, a free subject's exercise and exam tabs, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public final class FreeSubjectTest {

	/**
	 * Set by open; the helpers and tests then read its subjects, listView, subjectView and state
	 * fields directly.
	 */
	private TabFreeSubjectActivity tab;
	/**
	 * Last dialog returned by dialog(). It is null at the start of each test because JUnit creates
	 * a fresh instance per test method.
	 */
	private Dialog shown;

	@BeforeClass
	public static void server() throws Exception {
		// Runs once per class. aSubmitWithoutTheServerKeepsTheScoreOffline stops the server and
		// restarts it in a finally block, so later tests still find it running.
		StubServer.start();
	}

	/** The next alert dialog shown. */
	private AlertDialog dialog() throws InterruptedException {
		// The supplier returns null until the latest dialog differs from the one handled before,
		// is an AlertDialog and is showing. Storing the result in shown makes the next call skip
		// this dialog.
		shown = await(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d != shown && d instanceof AlertDialog && d.isShowing() ? d : null;
		});
		return (AlertDialog) shown;
	}

	private static String message(AlertDialog dialog) {
		// The message is read through the shadow because AlertDialog has no public getter for it.
		return shadowOf(dialog).getMessage().toString();
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling the main looper runs whatever the click posted before the caller asserts or waits
		// for the next dialog.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The free tab from the main menu (a new user logged in when login), its first subject (201) opened. */
	private void open(boolean login) throws Exception {
		// UserSession.get() is shared across tests, so a login left over from an earlier test is
		// cleared first.
		UserSession.get().setLoggedIn(false);
		TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class,
				new Intent().putExtra(TabMainActivity.EXTRA_UPDATE_ASKED, true)).setup().get();
		// Consumes the activity the shell starts during setup, so the next getNextStartedActivity
		// returns the one started by the free menu click.
		shadowOf(main).getNextStartedActivity();
		if (login) {
			// The nanoTime suffix gives every call a new name, so registrations against the shared
			// server do not collide.
			String name = "free" + System.nanoTime();
			// get() blocks until each task finishes; both tasks must return 0 before the menu is
			// used.
			assertEquals(0, new RegisterTask(name, "pw1", name + "@example.com", "1").execute().get());
			assertEquals(0, new LoginAndSaveTask(RuntimeEnvironment.getApplication(), name, "pw1").execute().get());
		}
		main.findViewById(R.id.view_menu_free).performClick();
		tab = Robolectric.buildActivity(TabFreeSubjectActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// Two subjects must be loaded before the item click below, which relies on list position 2
		// existing.
		await(() -> tab.subjects.size() == 2);
		// list positions 0 and 1: the refresh header and the picture pager
		tab.listView.performItemClick(null, 2, 0);
	}

	/** Subject 201's exercise tab: chapter 2001 opened (three questions from the server) and its timer started. */
	private ExerciseTabView startExercise(boolean login) throws Exception {
		open(login);
		// Tab index 1 is the exercise tab; its view is taken from subjectView once the tab is
		// selected.
		tab.subjectView.setCurrentTab(1);
		ExerciseTabView exercise = tab.subjectView.exerciseTab;
		// The chapter list loads in the background, and position 0 is only clickable once it holds
		// its single chapter.
		await(() -> exercise.chapters.size() == 1);
		((ListView) exercise.findViewById(R.id.exercise_chapter_list)).performItemClick(null, 0, 0);
		AlertDialog start = dialog();
		// The 3-question, 3-minute limit asserted here is what
		// whenTheTimeRunsOutOnlySubmittingRemains relies on when it idles 181 seconds.
		assertEquals("本章共 3 题，限时 3 分钟。点“开始”后开始计时。", message(start));
		press(start, DialogInterface.BUTTON_POSITIVE);
		// Pressing start sets this state value; backDuringAnExerciseAsksBeforeLeaving checks it is
		// kept when leaving is declined.
		assertEquals(21, tab.state);
		return exercise;
	}

	/**
	 * Positions are clicked in the given order, repeats included, so a repeated position is a
	 * second click on the same option.
	 */
	private static void answer(ListView options, int... positions) {
		for (int position : positions) {
			options.performItemClick(null, position, position);
		}
	}

	/** Subject 201's exam tab with its paper list from the server. */
	private FreeSubjectView examTab(boolean login) throws Exception {
		open(login);
		// Tab index 2 holds the exam view, whose paper list is filled from the server.
		tab.subjectView.setCurrentTab(2);
		FreeSubjectView exam = tab.subjectView.examTab;
		await(() -> exam.subjectList.size() == 1);
		return exam;
	}

	/** Paper 402 started from the paper list (three questions from the server). */
	private FreeSubjectView startExam(boolean login) throws Exception {
		FreeSubjectView exam = examTab(login);
		// list position 0: the refresh header
		((ListView) exam.findViewById(R.id.exam_paper_list)).performItemClick(null, 1, 0);
		AlertDialog start = dialog();
		// The 30-minute limit shown here is why the time-out test idles 31 minutes.
		assertEquals("共 3 题，限时 30 分钟，及格 60 分。点“开始”后开始计时。", message(start));
		press(start, DialogInterface.BUTTON_POSITIVE);
		assertEquals(31, tab.state);
		assertEquals(View.VISIBLE, exam.playingLayout.getVisibility());
		return exam;
	}

	@Test
	public void listsTheFreeSubjectsAndOpensOneWithItsTabs() throws Exception {
		open(false);
		// List position 2 maps to subjects index 0, whose title the subject header shows below;
		// index 1 is the other free subject.
		assertEquals("免费体验：文字处理", ((com.hy.onlineedu.entity.SubjectInfo) tab.subjects.get(1)).getFifth());
		assertEquals(View.GONE, tab.listView.getVisibility());
		assertEquals(3, tab.subjectView.tabBar.getTabCount());
		assertEquals("免费体验：会计电算化", ((android.widget.TextView) tab.findViewById(R.id.free_subject_title)).getText());
		// Back leaves the subject for the list
		tab.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertNull(tab.subjectView);
		assertEquals(View.VISIBLE, tab.listView.getVisibility());
	}

	@Test
	public void answersAChapterAndTheServerRecordsTheScore() throws Exception {
		ExerciseTabView exercise = startExercise(true);
		answer(exercise.optionList, 2);
		exercise.findViewById(R.id.exercise_next).performClick();
		// the second question is a picture from the server, a multiple choice
		await(() -> ((ImageView) exercise.questionImage.findViewById(R.id.id_imageview_bitmap)).getDrawable() != null);
		answer(exercise.optionList, 1, 2, 3, 2);
		exercise.findViewById(R.id.exercise_next).performClick();
		// After two questions, the third shows only two options.
		assertEquals(2, exercise.choiceAdapter.getCount());
		answer(exercise.optionList, 1);
		exercise.findViewById(R.id.exercise_submit).performClick();
		AlertDialog submit = dialog();
		assertEquals("已答 3 题，共 3 题。确定交卷吗？", message(submit));
		press(submit, DialogInterface.BUTTON_POSITIVE);
		// All three answered correctly gives 100 before the sync below.
		assertTrue(message(dialog()).startsWith("得分：100 分\n答对 3 题，共 3 题"));

		String user = TabFreeSubjectActivity.getLoginUserId(tab);
		// Runs the upload synchronously; the stored score is then read back from the local store
		// under the same user id.
		new PracticeScoreSyncTask(tab, "201", user).execute().get();
		ArrayList scores = new LocalDataStore(tab).getExerciseScores(tab, 201, user);
		assertEquals(1, scores.size());
		assertEquals("2001", ((ExerciseScore) scores.get(0)).getFirst());
		assertEquals("100", ((ExerciseScore) scores.get(0)).getSecond());
	}

	@Test
	public void whenTheTimeRunsOutOnlySubmittingRemains() throws Exception {
		ExerciseTabView exercise = startExercise(true);
		answer(exercise.optionList, 2);
		// 181 seconds is one second past the 3-minute limit, so the countdown reaches 0 and the
		// time-up dialog appears.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
		assertEquals("0", exercise.timeText.getText().toString());
		AlertDialog timeUp = dialog();
		// Not cancelable, so back cannot dismiss it; its positive button is the only way on.
		assertFalse(shadowOf(timeUp).isCancelable());
		press(timeUp, DialogInterface.BUTTON_POSITIVE);
		// One of three correct is scored 33, and the time used is the full limit of 3 minutes 0
		// seconds.
		assertEquals("得分：33 分\n答对 1 题，共 3 题\n用时 3 分 0 秒", message(dialog()));
	}

	@Test
	public void aSubmitWithoutTheServerKeepsTheScoreOffline() throws Exception {
		// Logged out, so the offline score below is stored under the id "0".
		ExerciseTabView exercise = startExercise(false);
		answer(exercise.optionList, 2);
		// Stopped only after the chapter has loaded, so only the upload at submit fails.
		StubServer.stop();
		try {
			exercise.findViewById(R.id.exercise_submit).performClick();
			press(dialog(), DialogInterface.BUTTON_POSITIVE);
			assertTrue(message(dialog()).endsWith("成绩未能上传，已保存在本机。"));
		} finally {
			StubServer.start();
		}
		ArrayList offline = new LocalDataStore(tab).getOfflineExerciseScores(tab, "0");
		assertEquals(1, offline.size());
		assertEquals("2001", ((ExerciseScore) offline.get(0)).getFirst());
		// The offline row keeps the score as "33.0", unlike the "100" read back after a server
		// sync.
		assertEquals("33.0", ((ExerciseScore) offline.get(0)).getSecond());
	}

	@Test
	public void backDuringAnExerciseAsksBeforeLeaving() throws Exception {
		ExerciseTabView exercise = startExercise(false);
		// The first back is declined with the negative button: the state and the ready layout stay
		// as they were.
		tab.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(21, tab.state);
		assertEquals(View.VISIBLE, exercise.rLayoutClickReady.getVisibility());
		tab.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		// The second back is confirmed: the timer is cleared and the chapter returns to its start
		// layout.
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(3, tab.state);
		assertNull(exercise.timer);
		assertEquals(View.VISIBLE, exercise.rLayoutClickStart.getVisibility());
		assertEquals(View.GONE, exercise.rLayoutClickReady.getVisibility());
	}

	@Test
	public void aChaptersExercisesReplaceOnlyThatChaptersRows() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		LocalDataStore store = new LocalDataStore(c);
		// Syncing from update time 0 fills chapter 1001 of subject 101, then fills chapter 2001
		// twice.
		assertEquals(0, DataSync.syncExercises(c, 101, 1001, 0));
		assertEquals(0, DataSync.syncExercises(c, 201, 2001, 0));
		assertEquals(0, DataSync.syncExercises(c, 201, 2001, 0));
		// Three rows after two syncs, not six, shows a sync replaces that chapter's rows; subject
		// 101's two rows are untouched.
		assertEquals(3, store.getExerciseProblems(201, 2001).size());
		assertEquals(2, store.getExerciseProblems(101, 1001).size());
		// up to date: the rows stay
		assertEquals(65534, DataSync.syncExercises(c, 201, 2001, store.getExerciseChapterUpdateTime(c, 201, 2001)));
		assertEquals(3, store.getExerciseProblems(201, 2001).size());
	}

	@Test
	public void listsTheSubjectsPapers() throws Exception {
		FreeSubjectView exam = examTab(false);
		assertEquals("电算化体验试卷", exam.subjectList.get(0).getFourth());
		assertEquals("30", exam.subjectList.get(0).getThird());
		// The end layout is visible while the paper list is shown and no exam is running.
		assertEquals(View.VISIBLE, exam.endLayout.getVisibility());
	}

	@Test
	public void answersAPaperAndTheServerRecordsTheScore() throws Exception {
		FreeSubjectView exam = startExam(true);
		answer(exam.optionListView, 2);
		exam.findViewById(R.id.exam_next).performClick();
		// Clicks in order, including a second click on position 3.
		answer(exam.optionListView, 1, 2, 3, 4, 3);
		exam.findViewById(R.id.exam_next).performClick();
		// a true/false picture question
		assertEquals(2, exam.optionAdapter.getCount());
		// The picture loads asynchronously, like the exercise's second question.
		await(() -> ((ImageView) exam.questionImage.findViewById(R.id.id_imageview_bitmap)).getDrawable() != null);
		answer(exam.optionListView, 2);
		exam.findViewById(R.id.exam_submit).performClick();
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		// The pass mark of 60 is part of the result text.
		assertTrue(message(dialog()).startsWith("得分：100 分（及格 60 分）\n答对 3 题，共 3 题"));

		String user = TabFreeSubjectActivity.getLoginUserId(tab);
		// Syncs paper scores for subject 201; paper 402 is stored with 100.
		new ExamScoreSyncTask(tab, "201", user).execute().get();
		ArrayList scores = new LocalDataStore(tab).getExamScores(201, user);
		assertEquals(1, scores.size());
		assertEquals("402", ((ExamScore) scores.get(0)).getFirst());
		assertEquals("100", ((ExamScore) scores.get(0)).getSecond());
	}

	@Test
	public void showsAnAnswerFromTheQuestionList() throws Exception {
		FreeSubjectView exam = startExam(false);
		// Option 1 is a wrong answer here; the answer dialog below shows both the chosen and the
		// correct option.
		answer(exam.optionListView, 1);
		exam.findViewById(R.id.exam_show_list).performClick();
		assertEquals(View.VISIBLE, exam.examListLayout.getVisibility());
		ListView list = (ListView) exam.examListLayout;
		// Rows are built straight from the adapter rather than taken as laid-out children.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("已答", ((android.widget.TextView) row.findViewById(R.id.exam_result)).getText());
		row.findViewById(R.id.BT_see).performClick();
		assertEquals("你的答案：系统软件\n正确答案：应用软件\n解析：属于应用软件。", message(dialog()));
		// The jump button on row 2 moves the exam to question index 2 and shows the question
		// layout again.
		list.getAdapter().getView(2, null, list).findViewById(R.id.BT_into).performClick();
		assertEquals(2, exam.currentIndex);
		assertEquals(View.VISIBLE, exam.questionLayout.getVisibility());
	}

	@Test
	public void whenTheTimeRunsOutTheExamIsSubmitted() throws Exception {
		FreeSubjectView exam = startExam(true);
		answer(exam.optionListView, 2);
		// 31 minutes passes the 30-minute limit, so the exam times out on its own.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
		AlertDialog timeUp = dialog();
		assertFalse(shadowOf(timeUp).isCancelable());
		press(timeUp, DialogInterface.BUTTON_POSITIVE);
		AlertDialog result = dialog();
		// One of three correct is scored 40 here, against 33 in the exercise time-out, with the
		// full 30 minutes used.
		assertEquals("得分：40 分（及格 60 分）\n答对 1 题，共 3 题\n用时 30 分 0 秒", message(result));
		// Confirming the result returns the tab to state 3 with the paper list's end layout
		// showing.
		press(result, DialogInterface.BUTTON_POSITIVE);
		assertEquals(3, tab.state);
		assertEquals(View.VISIBLE, exam.endLayout.getVisibility());
	}

	@Test
	public void endingTheExamEarlyStopsItWithoutSubmitting() throws Exception {
		FreeSubjectView exam = startExam(false);
		exam.findViewById(R.id.exam_stop).performClick();
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(3, tab.state);
		// The countdown is cleared on stop, which is what keeps the time-up dialog from appearing
		// later.
		assertNull(exam.countDownTimer);
		assertEquals(View.VISIBLE, exam.endLayout.getVisibility());
		assertEquals(View.GONE, exam.playingLayout.getVisibility());
		// no time-up later
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
