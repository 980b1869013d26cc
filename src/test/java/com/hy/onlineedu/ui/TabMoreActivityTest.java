/*
 * Tests the More tab: moving between its fragment pages, the download manager, resuming a partial
 * file, the mobile-data question, playing a finished file and deleting an item. Before each test,
 * setUp starts StubServer, writes user 7 into APP_User, saves one download for that user through
 * LocalDataStore and reports a Wi‑Fi connection. Most tests open the tab, tap the first entry
 * under My files and confirm it, then wait in downloaded() until that row's status reads the
 * completion string. tap and back idle the main looper after each action, so fragment changes and
 * posted work have finished before anything is asserted.
 */
package com.hy.onlineedu.ui;

import static com.hy.onlineedu.ui.Await.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.download.DatabaseHelper;
import com.hy.onlineedu.download.DownloadDao;
import com.hy.onlineedu.download.LocalDataStore;
import com.hy.onlineedu.player.HyFPlayer;
import com.hy.onlineedu.prefs.AppPreferences;
import com.hy.onlineedu.ui.screen.ConnAdminFragment;
import com.hy.onlineedu.ui.screen.FileFragment;
import com.hy.onlineedu.ui.screen.MoreFragment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.StubServer;

/** Issue 14's jobs: the More tab, its pages and the download manager against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public final class TabMoreActivityTest {

	/**
	 * NAME is the title saved in setUp, and it is also the key under which the tab files its
	 * download row.
	 */
	private static final String NAME = "第一节 会计法律制度的构成";
	/**
	 * Both the saved download and served() use this address, so the bytes on disk can be compared
	 * with what the server sends.
	 */
	private static final String URL = "http://www.onlinelearning.example/Online-Edu/download.do?no=601";

	private final Context context = RuntimeEnvironment.getApplication();

	/** A logged-in user with one unfinished download (as the video tab saves it) and Wi-Fi. */
	@Before
	public void setUp() throws Exception {
		StubServer.start();
		SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
		ContentValues user = new ContentValues();
		user.put("userid", "7");
		user.put("username", "student");
		user.put("lastlogintime", "2024-03-01 10:00:00");
		// userid 7 is the same id that saveDownload and getFinishedDownloads use.
		db.insert("APP_User", null, user);
		db.close();
		// Saved under "subject" and "10011", the keys markDownloadComplete uses in
		// finishedFilePlays; the file name matches the tail of savePath().
		new LocalDataStore(context).saveDownload("7", "subject", "10011", NAME, "SUB101CHA1001SEC10011.hyv", URL);
		network(ConnectivityManager.TYPE_WIFI);
	}

	private void network(int type) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected, available network of the given type, with subtype 0.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type,
				0, true, NetworkInfo.State.CONNECTED));
	}

	private static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	private static byte[] served() throws Exception {
		try (InputStream in = new URL(URL).openStream()) {
			// Fetches the whole body straight from the server, outside the app, to serve as the
			// expected file contents.
			return in.readAllBytes();
		}
	}

	private static TabMoreActivity open() {
		TabMoreActivity more = Robolectric.buildActivity(TabMoreActivity.class).setup().get();
		// Lets the fragment added during setup attach before the caller looks for its views.
		shadowOf(Looper.getMainLooper()).idle();
		return more;
	}

	private static void tap(TabMoreActivity more, int id) {
		more.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void back(TabMoreActivity more) {
		// Calls onKeyDown directly, bypassing key dispatch.
		more.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Class shown(TabMoreActivity more) {
		// Returns the class of the fragment currently in the more_content container.
		return more.getSupportFragmentManager().findFragmentById(R.id.more_content).getClass();
	}

	/** My files: tap the first file and take the dialog's positive button. */
	private static void tapFile(TabMoreActivity more) {
		tap(more, R.id.more_files);
		ListView list = (ListView) more.findViewById(R.id.more_file_list);
		// A null view with position 0 and id 0 selects the first file, which is the one saved in
		// setUp.
		list.performItemClick(null, 0, 0);
		((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static DownloadItem downloaded(TabMoreActivity more) throws InterruptedException {
		// Looked up once, so the row must already exist in downloadItems when this is called.
		DownloadItem item = more.downloadItems.get(NAME);
		String done = more.getString(R.string.down_complete);
		// Compares with the localised down_complete string rather than a literal.
		return await(() -> item.statusText.getText().toString().equals(done) ? item : null);
	}

	@Test
	public void moreMenuOpensEachPage() throws Exception {
		TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class,
				new Intent().putExtra(TabMainActivity.EXTRA_UPDATE_ASKED, true)).setup().get();
		// Checking the More button starts TabMoreActivity, which is then built from that intent.
		main.menuGroup.check(R.id.view_menu_more);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(TabMoreActivity.class.getName(), next.getComponent().getClassName());
		TabMoreActivity more = Robolectric.buildActivity(TabMoreActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MoreFragment.class, shown(more));

		tap(more, R.id.more_files);
		assertEquals(FileFragment.class, shown(more));
		// Renders row 0 through the adapter to read the file name it shows.
		assertEquals(NAME, ((TextView) ((ListView) more.findViewById(R.id.more_file_list)).getAdapter()
				.getView(0, null, null).findViewById(R.id.file_item_name)).getText().toString());
		back(more);
		assertEquals(MoreFragment.class, shown(more));

		tap(more, R.id.more_downloads);
		// The downloads page is checked by its visibility; back hides it again.
		assertTrue(more.findViewById(R.id.more_download).isShown());
		back(more);
		assertFalse(more.findViewById(R.id.more_download).isShown());

		// One tap leaves mobile-data downloads disallowed in the preferences.
		tap(more, R.id.more_allow_3g);
		assertFalse(AppPreferences.isAllow3gDownload(more));
	}

	@Test
	public void contactAdminAndBack() throws Exception {
		TabMoreActivity more = open();
		tap(more, R.id.more_conn_admin);
		assertEquals(ConnAdminFragment.class, shown(more));
		tap(more, R.id.btnback);
		assertEquals(MoreFragment.class, shown(more));
	}

	@Test
	public void downloadReachesDone() throws Exception {
		TabMoreActivity more = open();
		tapFile(more);
		assertTrue(more.findViewById(R.id.more_download).isShown());
		DownloadItem item = downloaded(more);
		byte[] served = served();
		// The saved file matches the served bytes, and the progress bar counts bytes, so its
		// progress equals the body length.
		assertArrayEquals(served, Files.readAllBytes(new File(item.savePath).toPath()));
		assertEquals(served.length, item.progressBar.getProgress());
		assertEquals("100%", item.percentText.getText().toString());
		// The row's view sits three parent levels below the second page in pageViews.
		assertEquals(more.pageViews.get(1), item.view.getParent().getParent().getParent());
		// A finished download leaves no entry in downloadTasks and exactly one finished record for
		// user 7 in the store.
		assertTrue(more.downloadTasks.isEmpty());
		assertEquals(1, new LocalDataStore(more).getFinishedDownloads("7").size());
	}

	@Test
	public void unfinishedDownloadResumesWhereItStopped() throws Exception {
		byte[] served = served();
		// Prepares a partial download: a 5-byte file reading "XXXXX", and a DownloadDao row
		// holding 5 and the full length served.length.
		String savePath = savePath();
		new File(savePath).getParentFile().mkdirs();
		Files.write(new File(savePath).toPath(), "XXXXX".getBytes());
		new DownloadDao(context).insertInfo(0, 5, savePath, 0, served.length);

		TabMoreActivity more = open();
		tapFile(more);
		downloaded(more);
		byte[] file = Files.readAllBytes(new File(savePath).toPath());
		// If the download resumed at byte 5, the file keeps "XXXXX" at the front, and for a body
		// of n bytes, file bytes 5 to n-1 equal body bytes 5 to n-1; a restart from zero would
		// overwrite the Xs.
		assertEquals(served.length, file.length);
		assertEquals("XXXXX", new String(file, 0, 5));
		assertArrayEquals(Arrays.copyOfRange(served, 5, served.length), Arrays.copyOfRange(file, 5, file.length));
	}

	@Test
	public void mobileDataOnlyAsksAndDecliningDoesNotDownload() throws Exception {
		// On mobile data the tab asks before downloading.
		network(ConnectivityManager.TYPE_MOBILE);
		TabMoreActivity more = open();
		tapFile(more);
		AlertDialog question = (AlertDialog) dialog();
		assertTrue(question.isShowing());
		question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idles one more second so that any delayed start would have happened before checking that
		// nothing began.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(more.downloadItems.isEmpty());
		assertFalse(new File(savePath()).exists());

		// not allowed: no download either
		back(more);
		// After going back to the menu, one tap switches mobile-data downloads off; tapping the
		// file now neither downloads nor leaves a question open.
		tap(more, R.id.more_allow_3g);
		tapFile(more);
		assertTrue(more.downloadItems.isEmpty());
		assertFalse(dialog().isShowing());
	}

	@Test
	public void finishedFilePlays() throws Exception {
		// Marks the saved download finished, so tapping the file opens the player instead of
		// downloading.
		new LocalDataStore(context).markDownloadComplete("subject", "10011");
		TabMoreActivity more = open();
		tapFile(more);
		Intent play = shadowOf(more).getNextStartedActivity();
		assertEquals(HyFPlayer.class.getName(), play.getComponent().getClassName());
		// The player receives the full save path and the title as extras.
		assertEquals(savePath(), play.getStringExtra("filepath"));
		assertEquals(NAME, play.getStringExtra("filename"));
	}

	@Test
	public void longPressDialogDeletesItsItem() throws Exception {
		TabMoreActivity more = open();
		tapFile(more);
		DownloadItem item = downloaded(more);
		// Long-pressing a finished row opens its own dialog, titled with the item's name.
		item.view.performLongClick();
		Dialog itemDialog = dialog();
		assertEquals(NAME, ((TextView) itemDialog.findViewById(R.id.more_item_title)).getText().toString());
		// Delete asks for confirmation in a second dialog, which is accepted here.
		itemDialog.findViewById(R.id.more_item_delete).performClick();
		((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Deleting removes the map entry, detaches the row's view, deletes the file and drops the
		// finished record.
		assertTrue(more.downloadItems.isEmpty());
		assertEquals(null, item.view.getParent());
		assertFalse(new File(item.savePath).exists());
		assertTrue(new LocalDataStore(more).getFinishedDownloads("7").isEmpty());
	}

	/**
	 * The fixed relative path under external storage where this course file is saved.
	 */
	private String savePath() {
		return new File(android.os.Environment.getExternalStorageDirectory(),
				"eduapp/download/course/SUB101CHA1001SEC10011.hyv").getPath();
	}
}
