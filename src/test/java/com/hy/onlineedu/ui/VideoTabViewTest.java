/*
 * Tests the video tab of subject 101 against StubServer: its chapter list, a chapter's sections,
 * downloading a section and then playing it, playing an imported copy, online play and a refused
 * download. openSubject builds a plain activity, reports Wi‑Fi, puts the VideoTabView into a
 * BaseTabView as its only tab and waits for the two chapters. waitFor is the common wait: it
 * alternates running the main looper with short sleeps, so that work finished on other threads can
 * post its results back. sectionRow forces a layout each time it is called, because the section
 * list creates its row views only during layout.
 */
package com.hy.onlineedu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.download.DatabaseHelper;
import com.hy.onlineedu.entity.DatedStringRecord;
import com.hy.onlineedu.player.HyFPlayer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The video tab of subject 101 (two chapters at the stub), hosted in a tab view as SubjectTabView does. */
@RunWith(RobolectricTestRunner.class)
public final class VideoTabViewTest {
	private Activity activity;
	private VideoTabView video;

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@Before
	public void openSubject() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The static instance is given a TabMainActivity that is only constructed, never set up.
		TabMainActivity.instance = Robolectric.buildActivity(TabMainActivity.class).get();
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		video = new VideoTabView(activity, 101, "财经法规与职业道德");
		BaseTabView tabs = new BaseTabView(activity);
		// The tab is registered, set up and selected, then installed as the activity's content.
		tabs.addTab("tab_id_video", R.string.subtab_videosubject, video);
		tabs.setupTabs();
		tabs.setCurrentTab(0);
		activity.setContentView(tabs);
		// The chapters arrive from the server, so the test waits until both are listed.
		waitFor(() -> video.chapterList.size() == 2);
	}

	private static void waitFor(BooleanSupplier done) {
		// A 10-second wall-clock deadline; a timeout fails the test with "timed out".
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			// Runs callbacks that background work has posted to the main thread, then sleeps 20 ms
			// so that work can progress.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// Wrapped so that callers need not declare InterruptedException.
				throw new RuntimeException(e);
			}
		}
	}

	/** Chapter 1001 opened from the list; its sections after the sync with the stub. */
	private void openFirstChapter() {
		// Position 1 is the first chapter, as chaptersList shows with getItem(1).
		video.videoListView.performItemClick(null, 1, 1);
		// Sections sync from the server after the chapter opens, and both rows must exist before
		// the tests read them.
		waitFor(() -> sectionRow(0) != null && sectionRow(1) != null);
	}

	private SectionItemView sectionRow(int index) {
		android.widget.ListView list = (android.widget.ListView) video.findViewById(R.id.myschool_sectionItemsListView);
		// Measures with unspecified size and lays out at 480 by 1600 so the list builds rows for
		// the visible sections; without a layout, getChildAt would find no rows.
		list.measure(0, 0);
		list.layout(0, 0, 480, 1600);
		return (SectionItemView) list.getChildAt(index);
	}

	private static String text(SectionItemView row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static File courseFile(String folder) {
		// Builds the same course file name under eduapp/<folder>/course, where folder is
		// "download" for downloads and "copy" for imports.
		return new File(Environment.getExternalStorageDirectory(), "eduapp/" + folder + "/course/SUB101CHA1001SEC10011.hyv");
	}

	private static void writeFile(File file, int size) throws Exception {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Writes size zero bytes; the tests use 600000.
			out.write(new byte[size]);
		}
	}

	private AlertDialog clickDownload() {
		sectionRow(0).findViewById(R.id.myschool_section_video_download_go).performClick();
		// After the click, the latest AlertDialog is the download choice; once the section is
		// downloaded, the same click plays instead and the result is ignored.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void chaptersList() {
		assertEquals("第一章 会计法律制度", ((DatedStringRecord) video.videoListView.getAdapter().getItem(1)).getThird());
		assertEquals("第二章 支付结算法律制度", ((DatedStringRecord) video.videoListView.getAdapter().getItem(2)).getThird());
	}

	@Test
	public void chapterShowsItsSectionsWithPlayTime() {
		openFirstChapter();
		assertEquals("第一节 会计法律制度的构成", text(sectionRow(0), R.id.myschool_section_name));
		// Play times show as plain numbers, 15 and 12; a section with no file reads 未下载.
		assertEquals("15", text(sectionRow(0), R.id.myschool_section_playtime));
		assertEquals("12", text(sectionRow(1), R.id.myschool_section_playtime));
		assertEquals("未下载", text(sectionRow(0), R.id.txtmyschool_section_downstatus));
	}

	@Test
	public void sectionDownloadsThenShowsPlay() {
		openFirstChapter();
		// The positive button starts the download.
		clickDownload().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> text(sectionRow(0), R.id.txtmyschool_section_downstatus).equals("下载完成"));
		// The downloaded file holds 600000 bytes.
		assertEquals(600000, courseFile("download").length());
		// A finished section's button changes its background to btn_play_lesson.
		assertEquals(R.drawable.btn_play_lesson, shadowOf(sectionRow(0)
				.findViewById(R.id.myschool_section_video_download_go).getBackground()).getCreatedFromResId());
		// The same button now starts HyFPlayer with the downloaded file's absolute path.
		clickDownload();
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(HyFPlayer.class.getName(), play.getComponent().getClassName());
		assertEquals(courseFile("download").getAbsolutePath(), play.getStringExtra("filepath"));

		// The opened row, reused by the list for the next section, shows that section alone.
		sectionRow(0).performClick();
		android.widget.ListView list = (android.widget.ListView) video.findViewById(R.id.myschool_sectionItemsListView);
		// Hands row 0's view back to the adapter as the recycled view for position 1, which must
		// show that section's own status, button and collapsed state rather than keep section 1's.
		SectionItemView reused = (SectionItemView) list.getAdapter().getView(1, sectionRow(0), list);
		assertEquals("未下载", text(reused, R.id.txtmyschool_section_downstatus));
		assertNotEquals(R.drawable.btn_play_lesson, shadowOf(reused
				.findViewById(R.id.myschool_section_video_download_go).getBackground()).getCreatedFromResId());
		assertFalse(reused.isExpanded());
	}

	@Test
	public void importPlaysTheCopiedFile() throws Exception {
		writeFile(courseFile("copy"), 600000);
		openFirstChapter();
		// The import button plays the file in the copy folder directly, with the section title as
		// filename.
		sectionRow(0).findViewById(R.id.myschool_section_video_import_go).performClick();
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(courseFile("copy").getAbsolutePath(), play.getStringExtra("filepath"));
		assertEquals("第一节 会计法律制度的构成", play.getStringExtra("filename"));
	}

	@Test
	public void onlinePlayAsksTheStubAndStartsThePlayer() {
		AtomicInteger played = new AtomicInteger();
		// Sums every byte written to an audio track, so reaching 600000 shows that the whole
		// stream was played.
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.addAndGet(data.length));
		openFirstChapter();
		// The neutral button of the download choice plays online.
		clickDownload().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		waitFor(() -> played.get() == 600000);
	}

	@Test
	public void aRefusedDownloadShowsItsMessage() {
		openFirstChapter();
		SQLiteDatabase db = new DatabaseHelper(activity).getWritableDatabase();
		// Points section 10011 at a download address the server refuses, and reload then reads the
		// changed row.
		db.execSQL("update APP_Lecture_Section set outsidefileurl = ? where sectionid = '10011'",
				new Object[] { "http://www.onlinelearning.example/Online-Edu/download.do?no=999" });
		db.close();
		video.reload();
		AlertDialog choice = clickDownload();
		choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The failure opens a new dialog, so the wait ends when the latest dialog is no longer the
		// choice.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != choice);
		assertEquals("下载失败：404 Not Found", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// After the failure, the section's download progress reads -1.
		assertEquals(-1, video.downloadRecords.getDownloadProgress("subject", "10011"));
	}
}
