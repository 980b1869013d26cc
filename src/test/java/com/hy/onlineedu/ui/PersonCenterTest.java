/*
 * Tests the personal centre tab for a user logged in at StubServer. open resets the shared session
 * and the static enteredSubject, builds the shell, and registers and logs in a new user. If a
 * subject is given, it grants that user 100 credit and buys the subject with CourseBuyTask. It
 * then runs DataSync.syncAll, checks the personal centre menu, builds the started activity, and
 * waits for its refreshDone flag. messageRows counts the message list rows for one subject, which
 * the message tests poll until the server's changes show.
 */
package com.hy.onlineedu.ui;

import static com.hy.onlineedu.ui.Await.await;
import static com.hy.onlineedu.ui.Await.awaitDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.entity.SubjectInfo;
import com.hy.onlineedu.task.CourseBuyTask;
import com.hy.onlineedu.task.DataSync;
import com.hy.onlineedu.task.LoginAndSaveTask;
import com.hy.onlineedu.task.RegisterTask;

import java.io.File;
import java.time.Duration;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Issue 12's jobs: the personal centre tab of a user logged in at the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public final class PersonCenterTest {

	private TabMainActivity main;
	/**
	 * Kept so subjectEnteredInTheCatalogueOpensItsCourse can pause and resume the tab.
	 */
	private ActivityController<TabPersonCenterActivity> controller;

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	/** A new user (who bought {@code subject} with granted credit unless null), logged in; the tab once loaded. */
	TabPersonCenterActivity open(String subject) throws Exception {
		UserSession.get().setLoggedIn(false);
		// enteredSubject is static and is set by the catalogue tests, so it is cleared to keep an
		// earlier subject from opening a course here.
		TabSelectSubjectActivity.enteredSubject = null;
		main = Robolectric.buildActivity(TabMainActivity.class,
				new Intent().putExtra(TabMainActivity.EXTRA_UPDATE_ASKED, true)).setup().get();
		// Consumes the activity the shell starts during setup, so the next started activity is the
		// personal centre.
		shadowOf(main).getNextStartedActivity();
		String name = "pc" + System.nanoTime();
		assertEquals(0, new RegisterTask(name, "pw1", name + "@example.com", "1").execute().get());
		assertEquals(0, new LoginAndSaveTask(RuntimeEnvironment.getApplication(), name, "pw1").execute().get());
		if (subject != null) {
			// 100 credit is granted before buying; CourseBuyTask must return 0.
			StubServer.grantCredit(name, 100);
			assertEquals(0, new CourseBuyTask(RuntimeEnvironment.getApplication(), name, 0, subject).execute().get());
		}
		// Syncs all data after the purchase, so the bought subject is in local storage when the
		// tab loads.
		DataSync.syncAll(RuntimeEnvironment.getApplication());
		main.menuGroup.check(R.id.view_menu_personcenter);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(TabPersonCenterActivity.class.getName(), next.getComponent().getClassName());
		controller = Robolectric.buildActivity(TabPersonCenterActivity.class, next).setup();
		TabPersonCenterActivity tab = controller.get();
		// The tab loads asynchronously; tests read its lists only after refreshDone is set.
		await(() -> tab.refreshDone);
		return tab;
	}

	private static int messageRows(TabPersonCenterActivity tab, String subject) {
		ListAdapter rows = tab.messageListView.getAdapter();
		int n = 0;
		// A null adapter counts as no rows. Only Map rows whose "subject" entry matches are
		// counted, so rows of any other type are skipped.
		for (int i = 0; rows != null && i < rows.getCount(); i++) {
			Object row = rows.getItem(i);
			n += row instanceof Map && subject.equals(((Map) row).get("subject")) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void boughtSubjectShowsAndOpensItsCourse() throws Exception {
		TabPersonCenterActivity tab = open("101");
		// One purchase gives exactly one grouped record.
		assertEquals(1, tab.groupedRecords.size());
		// The course row is inflated asynchronously, so the test waits until its name view exists.
		View name = await(() -> tab.findViewById(R.id.txtClassName));
		assertEquals("财经法规与职业道德", ((TextView) name).getText().toString());
		assertEquals("王老师", ((TextView) tab.findViewById(R.id.myschool_subject_teacher)).getText().toString());
		((View) name.getParent()).performClick();
		assertTrue(tab.findViewById(R.id.personcenter_course).isShown());
		assertEquals(101, tab.currentLecture.getId());
		assertEquals("财经法规与职业道德", ((TextView) tab.findViewById(R.id.personcenter_course_title)).getText());
		assertTrue(tab.currentLecture.videoTab.isShown());
	}

	@Test
	public void subjectEnteredInTheCatalogueOpensItsCourse() throws Exception {
		SubjectInfo entered = new SubjectInfo();
		entered.setFirst("101");
		entered.setFifth("财经法规与职业道德");
		TabPersonCenterActivity tab = open("101");
		TabSelectSubjectActivity.enteredSubject = entered;
		// Pausing and resuming makes the tab read enteredSubject. It opens that course and clears
		// the field, as the last assertion checks.
		controller.pause().resume();
		assertEquals(101, tab.currentLecture.getId());
		assertTrue(tab.findViewById(R.id.personcenter_course).isShown());
		assertEquals(null, TabSelectSubjectActivity.enteredSubject);
	}

	@Test
	public void noPurchaseShowsTheEmptyList() throws Exception {
		TabPersonCenterActivity tab = open(null);
		assertEquals(0, tab.groupedRecords.size());
		assertTrue(tab.findViewById(R.id.personcenter_nocourse).isShown());
	}

	@Test
	public void messagesAreListedAndASentOneJoinsThem() throws Exception {
		TabPersonCenterActivity tab = open(null);
		await(() -> messageRows(tab, "欢迎使用华育在线教育") == 1);
		((EditText) tab.findViewById(R.id.personcenter_msg_subject)).setText("请假");
		((EditText) tab.findViewById(R.id.personcenter_msg_body)).setText("明天的课请假");
		tab.findViewById(R.id.personcenter_msg_send).performClick();
		await(() -> messageRows(tab, "请假") == 1);
		assertEquals("", ((EditText) tab.findViewById(R.id.personcenter_msg_body)).getText().toString());
	}

	@Test
	public void longPressedMessageIsDeletedAfterConfirming() throws Exception {
		TabPersonCenterActivity tab = open(null);
		await(() -> messageRows(tab, "欢迎使用华育在线教育") == 1);
		// Item positions include header views, so the first message is at the header count.
		int row = tab.messageListView.getHeaderViewsCount();
		// Calls the long-click listener directly with a null view, as the list has no laid-out row
		// to press.
		tab.messageListView.getOnItemLongClickListener().onItemLongClick(tab.messageListView, null, row, row);
		assertTrue(tab.operationMenu.isShowing());
		tab.operationMenu.getListView().performItemClick(null, 0, 0);
		// Choosing the first menu item raises a confirmation; the row is still listed until it is
		// confirmed.
		AlertDialog confirm = awaitDialog(tab.operationMenu);
		assertEquals(1, messageRows(tab, "欢迎使用华育在线教育"));
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The deletion goes through the server, so the test waits until the row disappears.
		await(() -> messageRows(tab, "欢迎使用华育在线教育") == 0);
	}

	@Test
	public void clearCacheEmptiesTheImageCache() throws Exception {
		TabPersonCenterActivity tab = open(null);
		File images = new File(tab.getCacheDir(), "images");
		// A file placed in cacheDir/images gives the clear button something to delete.
		assertTrue(new File(images, "cached").createNewFile());
		tab.findViewById(R.id.personcenter_clear).performClick();
		awaitDialog(null).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the work posted by the confirmation before the directory is listed.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, images.list().length);
	}

	@Test
	public void profileOpensTheLoginTabsProfilePage() throws Exception {
		TabPersonCenterActivity tab = open(null);
		tab.findViewById(R.id.personcenter_profile).performClick();
		Intent next = shadowOf(tab).getNextStartedActivity();
		// The profile button starts TabLoginActivity; the profile page is present when its full
		// name field exists.
		TabLoginActivity login = Robolectric.buildActivity(TabLoginActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(login.findViewById(R.id.edtFullName));
	}

	@Test
	public void logoutReturnsToTheLoginTab() throws Exception {
		TabPersonCenterActivity tab = open(null);
		tab.findViewById(R.id.personcenter_logout).performClick();
		awaitDialog(null).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(UserSession.get().isLoggedIn());
		// After logout the shell checks the login menu and starts the login tab.
		assertEquals(R.id.view_menu_login, main.menuGroup.getCheckedRadioButtonId());
		assertEquals(TabLoginActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
