/*
 * Tests the login tab as reached through the main shell's login menu. Before each test the shared
 * session is marked logged out, the shell is built, and its login menu is clicked. The started
 * intent is checked and used to build a TabLoginActivity controller, kept so that toFront can step
 * its lifecycle. newUser registers a unique account directly with RegisterTask. logIn fills the
 * form and waits until the session is logged in and the shell is back on home. awaitToast returns
 * the newest toast's text and resets the toasts, so each check sees only new ones.
 */
package com.hy.onlineedu.ui;

import static com.hy.onlineedu.ui.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.hy.onlineedu.R;
import com.hy.onlineedu.prefs.AppPreferences;
import com.hy.onlineedu.task.RegisterTask;

import java.time.Duration;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Issue 6's jobs: the login tab (login, registration, logout, password, profile) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public final class LoginTabTest {

	/**
	 * Static, so the count keeps rising across tests in the same run; with the nanoTime suffix it
	 * keeps names unique.
	 */
	private static int users;
	private TabMainActivity main;
	/**
	 * A controller rather than the activity, so tests can step the tab through pause, stop,
	 * restart and resume.
	 */
	private ActivityController<TabLoginActivity> tab;

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	/** The shell, logged out, with the login tab opened from its menu. */
	@Before
	public void openLoginTab() {
		// UserSession is shared, so every test starts from the logged-out form regardless of what
		// ran before.
		UserSession.get().setLogout(true);
		main = Robolectric.buildActivity(TabMainActivity.class,
				new Intent().putExtra(TabMainActivity.EXTRA_UPDATE_ASKED, true)).setup().get();
		main.findViewById(R.id.view_menu_login).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		// The login menu must start TabLoginActivity; the same intent is then used to build it.
		assertEquals(TabLoginActivity.class.getName(), next.getComponent().getClassName());
		tab = Robolectric.buildActivity(TabLoginActivity.class, next).setup();
	}

	private static String newUser() throws Exception {
		String name = "tab" + ++users + "_" + System.nanoTime();
		// Registers with empty mail and last fields; the test depends on the server still
		// answering 0.
		assertEquals(0, new RegisterTask(name, "pw1", "", "").execute().get());
		return name;
	}

	private TextView view(int id) {
		return (TextView) tab.get().findViewById(id);
	}

	private void type(int id, String text) {
		view(id).setText(text);
	}

	private String awaitToast() throws InterruptedException {
		// The toast is shown asynchronously; reset() afterwards keeps the next call from returning
		// this same toast.
		Toast toast = await(ShadowToast::getLatestToast);
		ShadowToast.reset();
		// The text is read from the custom toast_text view in the toast's layout.
		return ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
	}

	/** Types the user into the login form and waits until the shell is logged in and back on its previous tab. */
	private void logIn(String name, String password) throws InterruptedException {
		type(R.id.edtUserName, name);
		type(R.id.edtPassword, password);
		view(R.id.btnLogin).performClick();
		// Both conditions are needed: the session flag and the shell's checked menu item going
		// back to home.
		await(() -> UserSession.get().isLoggedIn() && main.menuGroup.getCheckedRadioButtonId() == R.id.view_menu_home);
		toFront();
	}

	/** The login tab goes to the back and comes to the front again. */
	private void toFront() {
		// Saving state and restarting makes the tab rebuild its views for the current session;
		// idling runs work posted during resume.
		tab.pause().saveInstanceState(new Bundle()).stop().restart().start().resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void registerShowsTheResultAndBackReturnsToTheForm() throws Exception {
		type(R.id.edtUserName, "tab_new_" + System.nanoTime());
		type(R.id.edtPassword, "pw1");
		type(R.id.edtMail, "a@example.com");
		view(R.id.btnRegister).performClick();
		// Waits until the result page with its back button is inflated.
		await(() -> view(R.id.btnBack));
		view(R.id.btnBack).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The login button exists again only once the form has been restored.
		assertNotNull(view(R.id.btnLogin));
	}

	@Test
	public void loginSwitchesTheShellToTheLoggedInState() throws Exception {
		logIn(newUser(), "pw1");
		// Person centre no longer asks to log in; the login button now asks to log out.
		main.menuGroup.check(R.id.view_menu_personcenter);
		// timerHandler is static; the empty message 0 is handled on the main looper, so idling
		// runs it before the flags are read.
		TabMainActivity.timerHandler.sendEmptyMessage(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(main.loginDialogShowing);
		main.menuGroup.check(R.id.view_menu_login);
		// When logged in, the login menu raises the logout dialog instead of the form.
		assertTrue(main.logoutDialogShowing);
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		type(R.id.edtUserName, "student");
		type(R.id.edtPassword, "wrong");
		view(R.id.btnLogin).performClick();
		assertEquals("用户名或密码错误", awaitToast());
		assertFalse(UserSession.get().isLoggedIn());
	}

	@Test
	public void emptyFieldIsChecked() throws Exception {
		type(R.id.edtUserName, "student");
		type(R.id.edtPassword, "");
		view(R.id.btnLogin).performClick();
		// Empty fields are checked before any request, both for login and for registration.
		assertEquals("请输入用户名和密码", awaitToast());
		view(R.id.btnRegister).performClick();
		assertEquals("请输入用户名和密码", awaitToast());
	}

	@Test
	public void logoutReturnsToTheLoginFormWithTheLastUser() throws Exception {
		String name = newUser();
		logIn(name, "pw1");
		// When logged in, the tab's own layout holds the login menu view that asks to log out.
		tab.get().findViewById(R.id.view_menu_login).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(UserSession.get().isLoggedIn());
		// Logging out makes the shell start the login tab again; after toFront the form is filled
		// with the last user name.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(TabLoginActivity.class.getName(), next.getComponent().getClassName());
		toFront();
		assertEquals(name, view(R.id.edtUserName).getText().toString());
	}

	@Test
	public void changedPasswordIsTheOneToLogInWith() throws Exception {
		String name = newUser();
		logIn(name, "pw1");
		type(R.id.edtOldPassword, "pw1");
		type(R.id.edtNewPassword, "pw2");
		view(R.id.btnChangePassword).performClick();
		assertEquals("密码已修改", awaitToast());
		// Logging out through the session alone, then toFront, rebuilds the form with the saved
		// password.
		UserSession.get().setLogout(true);
		toFront();
		// the form offers the new password
		assertEquals("pw2", view(R.id.edtPassword).getText().toString());
		// logIn only returns once the session is logged in, so this proves pw2 is accepted.
		logIn(name, "pw2");
	}

	@Test
	public void updatedProfileComesBackAtTheNextLogin() throws Exception {
		String name = newUser();
		logIn(name, "pw1");
		type(R.id.edtFullName, "张三");
		type(R.id.edtAddress, "上海");
		view(R.id.pickBirthday).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(1991, 1, 3);
		// DatePicker months are zero-based: month 1 with day 3 in 1991 appears below as
		// "1991-02-03".
		picker.findViewById(R.id.btnOk).performClick();
		view(R.id.btnSave).performClick();
		assertEquals("资料已保存", awaitToast());
		// The local copies are cleared, so the values checked after the next login must come back
		// from the server.
		AppPreferences.setUserName("");
		AppPreferences.setUserAddress("");
		AppPreferences.setUserBirthDay("");
		UserSession.get().setLogout(true);
		toFront();
		logIn(name, "pw1");
		assertEquals("张三", view(R.id.edtFullName).getText().toString());
		assertEquals("上海", view(R.id.edtAddress).getText().toString());
		assertEquals("1991-02-03", view(R.id.pickBirthday).getText().toString());
	}
}
