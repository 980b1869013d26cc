/*
 * Drives the app's start-up screens under Robolectric against StubServer, which is started once
 * for the whole class. guide() runs the splash until it hands over to the guide, and clickStart
 * leaves the guide for the main menu. olderInstalled lowers the installed version so that the
 * update prompt appears, and awaitDialog fetches whichever dialog is showing last. The
 * download-failure test stops the server and restarts it in a finally block, because later tests
 * rely on the single start in server().
 */
package com.hy.onlineedu.ui;

import static com.hy.onlineedu.ui.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.hy.onlineedu.R;
import com.hy.onlineedu.prefs.AppPreferences;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Supplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Issue 5's jobs: start, guide, main menu, update, retry, exit; against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public final class StartTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	private static AlertDialog awaitDialog() throws InterruptedException {
		// Only a latest dialog that is actually showing counts, so a dismissed one is not
		// returned; the cast takes it for granted that it is an AlertDialog.
		return await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				? (AlertDialog) ShadowDialog.getLatestDialog() : null);
	}

	/** The stand-in server's version (catalogue: 1.0) is newer than the installed one. */
	private static void olderInstalled() {
		Context app = RuntimeEnvironment.getApplication();
		// Edits the PackageInfo held by Robolectric's package manager in place, so every version
		// lookup the app makes during this test reads "0.9".
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
	}

	private static GuideActivity guide() throws InterruptedException {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		// The splash hands over after setup has returned, so the next intent is awaited rather
		// than read once.
		Intent next = await(() -> shadowOf(splash).getNextStartedActivity());
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(GuideActivity.class, next).setup().get();
	}

	private static void clickStart(GuideActivity guide) {
		// The start button is reached on the last of the three pages, which is index 2.
		guide.pager.setCurrentItem(2);
		guide.findViewById(R.id.guide_start).performClick();
	}

	@Test
	public void firstStartShowsGuidePagesThenMainMenu() throws Exception {
		GuideActivity guide = guide();
		assertEquals(3, guide.pager.getAdapter().getCount());
		clickStart(guide);
		Intent next = shadowOf(guide).getNextStartedActivity();
		assertEquals(TabMainActivity.class.getName(), next.getComponent().getClassName());
		TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class, next).setup().get();
		// Six menu buttons, with home checked on arrival.
		assertEquals(6, main.menuGroup.getChildCount());
		assertTrue(main.menuGroup.isShown());
		assertEquals(R.id.view_menu_home, main.menuGroup.getCheckedRadioButtonId());
	}

	@Test
	public void secondStartGoesToMain() throws Exception {
		// A stored first-start flag of "1" makes the splash skip the guide.
		AppPreferences.setAppFirstStart("1");
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		Intent next = await(() -> shadowOf(splash).getNextStartedActivity());
		assertEquals(TabMainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void acceptedUpdateDownloadsWithProgressAndInstalls() throws Exception {
		olderInstalled();
		TabMainActivity main = Robolectric.setupActivity(TabMainActivity.class);
		// The update prompt is the first dialog; its positive button accepts the download.
		awaitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent install = await(() -> shadowOf(main).getNextStartedActivity());
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// Once the install intent exists, the latest dialog is the download progress dialog, which
		// must stop at 100 and "100%".
		android.app.Dialog progress = ShadowDialog.getLatestDialog();
		assertEquals(100, ((android.widget.ProgressBar) progress.findViewById(R.id.download_progress)).getProgress());
		assertEquals("100%", ((android.widget.TextView) progress.findViewById(R.id.download_percent)).getText().toString());
		// The file named by the install intent's data path must hold exactly the bytes the server
		// sent, read as UTF-8 text.
		assertEquals("placeholder apk", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8"));
	}

	@Test
	public void failedUpdateDownloadClosesItsDialog() throws Exception {
		olderInstalled();
		Robolectric.setupActivity(TabMainActivity.class);
		AlertDialog update = awaitDialog();
		// The server is stopped only after the prompt is up, so the version check has already
		// succeeded and just the download fails.
		StubServer.stop();
		try {
			update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Runs the click's posted work so the progress dialog is created before it is looked
			// up.
			shadowOf(Looper.getMainLooper()).idle();
			android.app.Dialog progress = ShadowDialog.getLatestDialog();
			// A dialog other than the prompt proves that a progress dialog was opened before it
			// closed.
			assertTrue(progress != update);
			await(() -> !progress.isShowing());
		} finally {
			StubServer.start();
		}
	}

	@Test
	public void declinedUpdateContinues() throws Exception {
		olderInstalled();
		GuideActivity guide = guide();
		// Waits for the guide's updateInfo to be filled, so that pressing start raises the update
		// prompt.
		await(() -> guide.updateInfo);
		clickStart(guide);
		// Declining still moves on: the guide starts the main tab and finishes itself.
		awaitDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(guide).getNextStartedActivity();
		assertEquals(TabMainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}

	@Test
	public void noNetworkShowsRetry() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is kept so it can be restored after the splash has seen no
		// connection.
		android.net.NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		AlertDialog retry = awaitDialog();
		// Restored before retry is pressed, so the retried check succeeds and the splash starts
		// its next screen.
		shadowOf(cm).setActiveNetworkInfo(network);
		retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(await(() -> shadowOf(splash).getNextStartedActivity()) != null);
	}

	@Test
	public void backOnTabAsksToExit() throws Exception {
		TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class,
				new Intent().putExtra(TabMainActivity.EXTRA_UPDATE_ASKED, true)).setup().get();
		// Goes through dispatchKeyEvent, as a real back press would.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = awaitDialog();
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the positive click's work run before checking that the main tab is finishing.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}
}
