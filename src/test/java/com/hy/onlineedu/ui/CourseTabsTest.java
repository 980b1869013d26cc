/*
 * Drives the exercise and exam tabs of subject 101 in the personal centre through real taps
 * against StubServer. Each test opens the centre through PersonCenterTest.open and picks a tab
 * with course. It then taps rows, answers questions and confirms dialogs, waiting through Await
 * while the main looper and background calls run. Dialogs are found by the text of their positive
 * button, and scores are read from the first row of the chapter or paper list. Covered are the
 * score and report after submitting, the exam clock running out, a score synced from the server,
 * and an offline exercise score kept until upload.
 */
package com.hy.onlineedu.ui;

import static com.hy.onlineedu.ui.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.download.LocalDataStore;
import com.hy.onlineedu.task.ExamReportUploadTask;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Issue 13's jobs: the exercise and exam tabs of a course opened from the personal centre. */
@RunWith(RobolectricTestRunner.class)
public final class CourseTabsTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	/** Subject 101 bought by a new user, opened from my courses on the given tab. */
	private static CourseTabView course(TabPersonCenterActivity tab, int page) throws Exception {
		// Waits for the course name in my courses, then clicks its parent row to open the course.
		// The tests pass 1 for exercises and 2 for exams.
		View name = await(() -> tab.findViewById(R.id.txtClassName));
		((View) name.getParent()).performClick();
		tab.currentLecture.setCurrentTab(page);
		return tab.currentLecture;
	}

	/** Taps the button of a shown row of a list. */
	private static void tap(View list, int row, int button) throws Exception {
		// Waits until more than row children are laid out, since rows appear only once the data
		// arrives.
		View view = await(() -> ((ListView) list).getChildCount() > row ? ((ListView) list).getChildAt(row).findViewById(button) : null);
		view.performClick();
	}

	/** The shown dialog whose positive button reads {@code text}. */
	private static AlertDialog dialog(String text) throws Exception {
		return await(() -> {
			android.app.Dialog d = ShadowDialog.getLatestDialog();
			// Matches on isShowing and the positive button's text, so a dialog with another button
			// is never taken.
			return d instanceof AlertDialog && d.isShowing() && ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString()
					.equals(text) ? (AlertDialog) d : null;
		});
	}

	private static String chapterScore(ExercisePage page) {
		View row = ((ListView) page.chapterView).getChildAt(0);
		// Gives an empty string until the first chapter row exists, so an await on an expected
		// text keeps polling instead of failing.
		return row == null ? "" : ((TextView) row.findViewById(R.id.chapter_score)).getText().toString();
	}

	/** The score of the first paper; the list's footer stands at child 1 until the papers are in. */
	private static String paperScore(ExamPage exam) {
		View score = ((ListView) exam.paperView).getChildCount() > 1 ? ((ListView) exam.paperView).getChildAt(1).findViewById(R.id.paper_score) : null;
		return score == null ? "" : ((TextView) score).getText().toString();
	}

	private static void positive(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// idle runs the work the click posted to the main looper before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Chooses options (1-based) of the shown question. */
	private static void choose(ListView options, int... picks) throws Exception {
		for (int pick : picks) {
			View row = await(() -> options.getChildAt(pick));
			// The pick serves as child index, position and id alike.
			options.performItemClick(row, pick, pick);
		}
	}

	/** Starts chapter 1001's exercise and answers both questions right. */
	private static ExercisePage answerExercise(TabPersonCenterActivity tab) throws Exception {
		// Starting chapter 1001 and confirming the start dialog puts the activity in state 21.
		ExercisePage page = course(tab, 1).exerciseTab;
		tap(page.chapterView, 0, R.id.chapter_start);
		positive(dialog("开始"));
		assertEquals(21, tab.state);
		tap(page.problemListView, 0, R.id.BT_into);
		choose(page.optionRows, 1);
		// Next moves to the second question, which takes three picks.
		page.findViewById(R.id.exercise_next).performClick();
		choose(page.optionRows, 1, 2, 3);
		page.findViewById(R.id.exercise_numbers).performClick();
		return page;
	}

	@Test
	public void exerciseAnsweredAndSubmittedGivesScoreAndReport() throws Exception {
		TabPersonCenterActivity tab = new PersonCenterTest().open("101");
		ExercisePage page = answerExercise(tab);
		// answerKeys holds the keys the paper was read with; the first is SS1.
		assertEquals("SS1", page.answerKeys[0]);
		page.bottomLayout.performClick();
		AlertDialog confirm = dialog("交卷");
		positive(confirm);
		assertTrue(page.reportView.isShown());
		TextView score = (TextView) page.findViewById(R.id.report_score);
		// Both questions right gives 100 points and 2 of 2 correct. The text is passed as the
		// message so a failure shows it.
		assertTrue(score.getText().toString(), score.getText().toString().startsWith("得分：100 分\n答对 2 题，共 2 题"));
		// After submitting, the activity is back in state 2 with the tab bar visible again.
		assertEquals(2, tab.state);
		assertEquals(View.VISIBLE, tab.currentLecture.tabBar.getVisibility());
		// the first question's explanation video is asked for
		ListView report = (ListView) page.findViewById(R.id.report_list);
		// Tapping the first report row asks about the explanation video. Confirming shows the play
		// container on screen, with a progress dialog as the latest dialog.
		report.performItemClick(await(() -> report.getChildAt(0)), 0, 0);
		positive(dialog("讲解视频"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(page.playContainer.isShown() && page.playContainer.getGlobalVisibleRect(new Rect()));
		assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
	}

	@Test
	public void examAnsweredAndSubmittedGivesItsScore() throws Exception {
		TabPersonCenterActivity tab = new PersonCenterTest().open("101");
		ExamPage exam = course(tab, 2).examTab;
		// The paper row sits at child 1, where paperScore also reads it.
		tap(exam.paperView, 1, R.id.paper_start);
		positive(dialog("开始"));
		// Confirming the start puts viewState at 31.
		assertEquals(31, tab.viewState);
		tap(exam.problemListView, 0, R.id.BT_into);
		// The first question gets option 2 and the second options 1 to 3. This gives 50 points
		// under a pass mark of 60.
		choose(exam.optionGroup, 2);
		exam.findViewById(R.id.exam_next).performClick();
		choose(exam.optionGroup, 1, 2, 3);
		exam.findViewById(R.id.exam_numbers).performClick();
		exam.bottomView.performClick();
		positive(dialog("交卷"));
		assertTrue(exam.footerView.isShown());
		assertTrue(((TextView) exam.findViewById(R.id.exam_score)).getText().toString().startsWith("得分：50 分（及格 60 分）"));
		exam.findViewById(R.id.exam_back).performClick();
		// The latest score appears on the paper list only after it reloads, so the test waits for
		// it.
		await(() -> paperScore(exam).equals("最近成绩：50 分"));
	}

	@Test
	public void examTimeRunsOutAndOnlySubmitIsLeft() throws Exception {
		TabPersonCenterActivity tab = new PersonCenterTest().open("101");
		ExamPage exam = course(tab, 2).examTab;
		tap(exam.paperView, 1, R.id.paper_start);
		positive(dialog("开始"));
		// After 30 simulated minutes the clock reads 30:00. Another 31 run past its end, leaving
		// the clock at 0 and only the submit dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
		assertEquals("30:00", exam.countdownView.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
		AlertDialog timeUp = dialog("交卷");
		assertEquals("0", exam.countdownView.getText().toString());
		positive(timeUp);
		// Nothing was answered, so the score is 0 and viewState returns to 2.
		assertTrue(((TextView) exam.findViewById(R.id.exam_score)).getText().toString().startsWith("得分：0 分"));
		assertEquals(2, tab.viewState);
	}

	@Test
	public void examScoresSyncFromTheServer() throws Exception {
		TabPersonCenterActivity tab = new PersonCenterTest().open("101");
		// An 80-point report for paper 401 is uploaded directly through the task, and the 0 result
		// means the server took it.
		assertEquals(0, new ExamReportUploadTask(tab, tab.shownUser, "401", 600, "2024-05-01 10:00:00", "80", "SS1SS7")
				.execute().get());
		ExamPage exam = course(tab, 2).examTab;
		// Opening the exam tab afterwards shows the server's 80 on the first paper.
		await(() -> paperScore(exam).equals("最近成绩：80 分"));
	}

	@Test
	public void offlineExerciseScoreIsKeptAndClearedOnceUploaded() throws Exception {
		TabPersonCenterActivity tab = new PersonCenterTest().open("101");
		ExercisePage page = answerExercise(tab);
		LocalDataStore store = new LocalDataStore(tab);
		// With the server stopped the upload fails, so the score is kept as one offline exercise
		// row. The finally block restarts the server even if the wait times out.
		StubServer.stop();
		try {
			page.bottomLayout.performClick();
			positive(dialog("交卷"));
			await(() -> store.getOfflineExerciseScores(tab, tab.shownUser).size() == 1);
		} finally {
			StubServer.start();
		}
		page.findViewById(R.id.report_back).performClick();
		// Back on the chapter list, the score carries the not-uploaded mark.
		await(() -> chapterScore(page).equals("最近成绩：100 分（未上传）"));
		// Reopening the course with the server back uploads the kept score, clears the offline row
		// and drops the mark.
		tab.findViewById(R.id.personcenter_course_close).performClick();
		ExercisePage again = course(tab, 1).exerciseTab;
		await(() -> store.getOfflineExerciseScores(tab, tab.shownUser).isEmpty());
		await(() -> chapterScore(again).equals("最近成绩：100 分"));
	}
}
