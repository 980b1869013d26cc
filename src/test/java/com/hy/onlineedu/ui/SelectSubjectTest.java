/*
 * Tests the catalogue tab that the main shell starts as its home. open resets the session, builds
 * the shell, and keeps the first started intent for the catalogue. If a user is asked for, it
 * registers one, grants the given credit, and logs in before building the catalogue from that
 * intent and waiting for refreshDone. row and button find a subject's row on the current page by
 * polling, since pages fill asynchronously. The purchase tests chain awaitDialog calls, each
 * passing the previous dialog, to take the buy, result and renew dialogs in turn.
 */
package com.hy.onlineedu.ui;

import static com.hy.onlineedu.ui.Await.await;
import static com.hy.onlineedu.ui.Await.awaitDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.download.DatabaseHelper;
import com.hy.onlineedu.task.LoginAndSaveTask;
import com.hy.onlineedu.task.RegisterTask;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.Supplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Issue 8's jobs: the catalogue tab (browse, search, buy, enter) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public final class SelectSubjectTest {

	/**
	 * The shell built by open; tests read its checked menu item to see which tab a tap switched
	 * to.
	 */
	private TabMainActivity main;

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	/** The next alert dialog shown after {@code before}. */
	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	/** The main shell (logged out unless {@code user}), then its home tab once loaded from the server. */
	private TabSelectSubjectActivity open(boolean user, int credit) throws Exception {
		UserSession.get().setLoggedIn(false);
		main = Robolectric.buildActivity(TabMainActivity.class,
				new Intent().putExtra(TabMainActivity.EXTRA_UPDATE_ASKED, true)).setup().get();
		// The catalogue intent is taken before logging in, so the tab built from it loads with the
		// user's session.
		Intent home = shadowOf(main).getNextStartedActivity();
		if (user) {
			String name = "cat" + System.nanoTime();
			assertEquals(0, new RegisterTask(name, "pw1", name + "@example.com", "1").execute().get());
			// Credit is granted between registration and login.
			StubServer.grantCredit(name, credit);
			assertEquals(0, new LoginAndSaveTask(RuntimeEnvironment.getApplication(), name, "pw1").execute().get());
		}
		assertEquals(TabSelectSubjectActivity.class.getName(), home.getComponent().getClassName());
		TabSelectSubjectActivity tab = Robolectric.buildActivity(TabSelectSubjectActivity.class, home).setup().get();
		await(() -> tab.refreshDone);
		return tab;
	}

	/** The shown row of a subject on the current page. */
	private static View row(TabSelectSubjectActivity tab, String subject) throws InterruptedException {
		return await(() -> {
			// Reads the page shown now, so callers must have moved the pager first.
			ViewGroup list = (ViewGroup) tab.pagerViews.get(tab.currentPage);
			for (int i = 0; i < list.getChildCount(); i++) {
				TextView name = (TextView) list.getChildAt(i).findViewById(R.id.selectsubject_subjectName);
				if (name != null && name.getText().toString().equals(subject)) {
					return list.getChildAt(i);
				}
			}
			// Returning null makes the poll retry until the page's rows include the subject.
			return null;
		});
	}

	private static Button button(TabSelectSubjectActivity tab, String subject) throws InterruptedException {
		return (Button) row(tab, subject).findViewById(R.id.btn_subject_reservation);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void browsesCategoriesCoursesAndSubjectsAndPullsToRefresh() throws Exception {
		TabSelectSubjectActivity tab = open(false, 0);
		assertEquals(Arrays.asList("推荐", "会计类", "计算机类", "其他"), tab.pageTitles);
		assertEquals("推荐", text(tab.getWindow().getDecorView(), R.id.selectsubject_title));
		// Two clicks on next move from page 0 to page 2; idling lets the pager and the title
		// update.
		tab.findViewById(R.id.selectsubject_next).performClick();
		tab.findViewById(R.id.selectsubject_next).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, tab.viewPager.getCurrentItem());
		assertEquals("计算机类", text(tab.getWindow().getDecorView(), R.id.selectsubject_title));
		View subject = row(tab, "计算机基础及应用");
		assertEquals("一级考试全部内容", text(subject, R.id.selectsubject_subjectSummary));
		assertEquals("20", text(subject, R.id.txtSubjectCost));
		assertEquals("购买", text(subject, R.id.btn_subject_reservation));
		ViewGroup list = (ViewGroup) tab.pagerViews.get(2);
		// The first child on page 2 is a text row naming the group, not a subject row.
		assertEquals("计算机等级考试", ((TextView) list.getChildAt(0)).getText().toString());

		// pull the page down and let go: the catalogue is loaded again
		long t = SystemClock.uptimeMillis();
		// A down at y 20, moves from 40 to 300 in steps of 20 and an up at 300 make a 280-pixel
		// pull, with event times rising by the same steps.
		tab.refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
		for (int y = 40; y <= 300; y += 20) {
			tab.refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		tab.refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t + 320, MotionEvent.ACTION_UP, 100, 300, 0));
		// Right after release the reload has started and refreshDone is false until it ends.
		assertFalse(tab.refreshDone);
		await(() -> tab.refreshDone);
		assertEquals("20", text(row(tab, "计算机基础及应用"), R.id.txtSubjectCost));
	}

	@Test
	public void searchFindsByPartOfNameAndNoMatchShowsNone() throws Exception {
		TabSelectSubjectActivity tab = open(false, 0);
		// Setting the text runs the search; idling lets the results list update.
		tab.searchInput.setText("法规");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, tab.searchResults.size());
		assertEquals("财经法规与职业道德", text(tab.getWindow().getDecorView(), R.id.selectsubject_resultName));
		assertEquals(View.VISIBLE, tab.findViewById(R.id.selectsubject_results).getVisibility());

		tab.searchInput.setText("没有这个科目");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, tab.searchResults.size());
		// No match shows the empty-result view instead of a list.
		assertTrue(tab.findViewById(R.id.selectsubject_noresult).isShown());

		tab.findViewById(R.id.selectsubject_clear).performClick();
		assertEquals("", tab.searchInput.getText().toString());
		// Clearing the search empties the input and shows the pager again.
		assertTrue(tab.viewPager.isShown());
	}

	@Test
	public void loggedOutSubjectAsksToLogIn() throws Exception {
		TabSelectSubjectActivity tab = open(false, 0);
		button(tab, "会计基础").performClick();
		// A logged-out tap does not buy; the shell switches to the login tab.
		assertEquals(R.id.view_menu_login, main.menuGroup.getCheckedRadioButtonId());
	}

	@Test
	public void unpaidPurchaseIsRefused() throws Exception {
		// With 0 credit the 40-credit purchase is refused, and the button still reads as buy.
		TabSelectSubjectActivity tab = open(true, 0);
		button(tab, "会计基础").performClick();
		// awaitDialog(null) takes the first dialog; awaitDialog(buy) then takes the result dialog
		// that follows it.
		AlertDialog buy = awaitDialog(null);
		assertEquals("《会计基础》需要 40 学分，确定购买吗？", message(buy));
		buy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("学分不足，购买没有成功", message(awaitDialog(buy)));
		assertEquals("购买", button(tab, "会计基础").getText().toString());
	}

	@Test
	public void creditedPurchaseSucceedsShowsBoughtAndEnters() throws Exception {
		// With 30 credit this purchase succeeds; declining the study-now dialog keeps the
		// catalogue open.
		TabSelectSubjectActivity tab = open(true, 30);
		button(tab, "财经法规与职业道德").performClick();
		AlertDialog buy = awaitDialog(null);
		buy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AlertDialog done = awaitDialog(buy);
		assertEquals("购买成功，现在去学习吗？", message(done));
		done.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Button enter = button(tab, "财经法规与职业道德");
		assertEquals("进入", enter.getText().toString());
		enter.performClick();
		// Entering sets the static enteredSubject, which the personal centre tab opens on resume.
		assertEquals("101", TabSelectSubjectActivity.enteredSubject.getFirst());
		assertEquals(R.id.view_menu_personcenter, main.menuGroup.getCheckedRadioButtonId());
	}

	/** Taps the shown search result, the only one for {@code name}. */
	private static void tapResult(TabSelectSubjectActivity tab, String name) throws InterruptedException {
		ListView list = (ListView) tab.findViewById(R.id.selectsubject_results);
		// The result row is shown asynchronously, so the test waits for the first child before
		// checking its name.
		View row = await(() -> list.getChildAt(0));
		assertEquals(name, text(row, R.id.selectsubject_resultName));
		list.performItemClick(row, 0, 0);
	}

	@Test
	public void unboughtSearchResultOffersPurchaseAndDoesNotOpen() throws Exception {
		TabSelectSubjectActivity tab = open(true, 0);
		// Cleared first, so a null afterwards shows the tap did not enter the subject.
		TabSelectSubjectActivity.enteredSubject = null;
		tab.searchInput.setText("会计基础");
		tapResult(tab, "会计基础");
		assertEquals("《会计基础》需要 40 学分，确定购买吗？", message(awaitDialog(null)));
		assertEquals(null, TabSelectSubjectActivity.enteredSubject);
		assertFalse(main.menuGroup.getCheckedRadioButtonId() == R.id.view_menu_personcenter);
	}

	@Test
	public void expiredSubjectAsksToRenewAndRenewedOneOpens() throws Exception {
		// 80 credit covers two 40-credit payments: the first purchase and the renewal.
		TabSelectSubjectActivity tab = open(true, 80);
		button(tab, "会计基础").performClick();
		AlertDialog buy = awaitDialog(null);
		buy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AlertDialog done = awaitDialog(buy);
		done.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// the time bought runs out
		SQLiteDatabase db = new DatabaseHelper(tab).getWritableDatabase();
		// Setting limittime to 0 in the local table makes subject 102 read as expired on the next
		// tap.
		db.execSQL("update APP_User4_Subject set limittime = 0 where subjectid = ?", new Object[] {"102"});
		db.close();
		TabSelectSubjectActivity.enteredSubject = null;
		tab.searchInput.setText("会计基础");
		tapResult(tab, "会计基础");
		// The renew dialog follows the earlier purchase's dialog; entering must not happen before
		// renewing.
		AlertDialog renew = awaitDialog(done);
		assertEquals("《会计基础》的学习期限已到，续期需要 40 学分，确定续期吗？", message(renew));
		assertEquals(null, TabSelectSubjectActivity.enteredSubject);
		renew.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AlertDialog renewed = awaitDialog(renew);
		assertEquals("购买成功，现在去学习吗？", message(renewed));
		renewed.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// the same result, tapped again, opens
		tapResult(tab, "会计基础");
		// After renewing, the same tap enters the subject and switches the shell to the personal
		// centre.
		assertEquals("102", TabSelectSubjectActivity.enteredSubject.getFirst());
		assertEquals(R.id.view_menu_personcenter, main.menuGroup.getCheckedRadioButtonId());
	}
}
