/*
 * Tests the news tab against StubServer, which is started once for the class: the list's order and
 * dates, pull to refresh, filtering by city, the detail view, the advert screen and the empty
 * state. loaded() builds the tab and waits until its startup sync has filled newsList with three
 * records and the category bar with three entries. Tests then read the activity's fields directly,
 * edit APP_News in the database and call the static refreshNewsList to reload the list from there.
 */
package com.hy.onlineedu.ui;

import static com.hy.onlineedu.ui.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.adview.ImagePagerAdapter;
import com.hy.onlineedu.adview.NewsAdvertiseActity;
import com.hy.onlineedu.download.DatabaseHelper;
import com.hy.onlineedu.entity.SortedDatedRecord;
import com.hy.onlineedu.view.RefreshListView;

import java.time.Duration;
import java.util.function.Supplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Issue 7's jobs: the news tab against the stand-in server (3 news: 2 in 北京, 1 in 上海). */
@RunWith(RobolectricTestRunner.class)
public final class TabNewsActivityTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	/** The tab after its startup sync, with the server's news and the cities' news counts. */
	private static TabNewsActivity loaded() throws InterruptedException {
		TabNewsActivity news = Robolectric.buildActivity(TabNewsActivity.class).setup().get();
		ViewGroup cities = (ViewGroup) news.findViewById(R.id.news_category_bar);
		// Waits for both the list and the category bar, so that neither is read half filled.
		return await(() -> news.newsList.size() == 3 && cities.getChildCount() == 3 ? news : null);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void listShowsNewsNewestFirst() throws Exception {
		RefreshListView list = loaded().newsListView;
		// The list's count includes its header and footer views, so removing them leaves just the
		// three news rows.
		assertEquals(3, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		// Asks the list's adapter, which counts the header views, for position 2.
		View first = list.getAdapter().getView(2, null, list);
		assertEquals("计算机等级考试大纲调整", text(first, R.id.news_item_title));
	}

	/** A time stored while the phone had another language no longer reads: that news lists last, without a time. */
	@Test
	public void newsWithAnUnreadableTimeListsLast() throws Exception {
		TabNewsActivity news = loaded();
		SQLiteDatabase db = new DatabaseHelper(news).getWritableDatabase();
		// Stores a time text with a weekday word in it, which the date parsing no longer reads.
		db.execSQL("update APP_News set modifytime = ? where title = ?", new Object[] { "2013-05-01 周三 10:00:00", "计算机等级考试大纲调整" });
		db.close();
		// Reloads newsList from the database without contacting the server.
		TabNewsActivity.refreshNewsList(news);
		// The record with the unreadable time now sorts to the last index, 2, and shows an empty
		// date.
		assertEquals("计算机等级考试大纲调整", news.newsList.get(2).getFirst());
		assertEquals("", news.newsList.get(2).getDateText());
	}

	@Test
	public void pullToRefreshReloadsFromServerAndEnds() throws Exception {
		TabNewsActivity news = loaded();
		SQLiteDatabase db = new DatabaseHelper(news).getWritableDatabase();
		// With APP_News emptied, only the refresh started by the pull can bring the three records
		// back.
		db.delete("APP_News", null, null);
		db.close();
		TabNewsActivity.refreshNewsList(news);
		assertEquals(0, news.newsList.size());

		RefreshListView list = news.newsListView;
		// A drag from y 10 through 200 to 400 and then a release: a 390-pixel pull that starts a
		// refresh.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 400, 0));
		// Right after the release, the header shows the loading text.
		assertEquals(news.getString(R.string.refresh_loading), text(list, R.id.refresh_header_text));

		await(() -> news.newsList.size() == 3);
		// Two more seconds let the header's delayed reset run after the data has arrived.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(news.getString(R.string.refresh_pull), text(list, R.id.refresh_header_text));
		View header = (View) list.findViewById(R.id.refresh_header_text).getParent();
		// The header is collapsed when its height plus its parent's top padding comes to 0.
		assertEquals(0, header.getHeight() + ((View) header.getParent()).getPaddingTop());
	}

	@Test
	public void categoryShowsOnlyItsNews() throws Exception {
		TabNewsActivity news = loaded();
		ViewGroup cities = (ViewGroup) news.findViewById(R.id.news_category_bar);
		// Child 1 of the bar is 北京, labelled with its count of two.
		TextView beijing = (TextView) cities.getChildAt(1);
		assertEquals("北京(2)", beijing.getText().toString());
		beijing.performClick();
		// Selection moves from child 0 to the tapped entry.
		assertTrue(beijing.isSelected() && !cities.getChildAt(0).isSelected());
		assertEquals(2, news.newsList.size());
		for (SortedDatedRecord n : news.newsList) {
			// Every remaining record has "1" as its seventh field.
			assertEquals("1", n.getSeventh());
		}
	}

	@Test
	public void newsDetailOpensWithItsTextAndBackCloses() throws Exception {
		TabNewsActivity news = loaded();
		// Position 2 opens the same record that listShowsNewsNewestFirst reads at that position.
		news.newsListView.performItemClick(null, 2, 0);
		View detail = news.findViewById(R.id.news_detail);
		// The detail may appear after the click returns, so its visibility is awaited.
		await(() -> detail.getVisibility() == View.VISIBLE);
		assertEquals("计算机等级考试大纲调整", text(detail, R.id.news_detail_title));
		assertEquals("一级考试新增网络应用内容。", text(detail, R.id.news_detail_content));
		// Back hides the detail at once, without idling the looper.
		news.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.GONE, detail.getVisibility());
	}

	@Test
	public void adOpensItsPictureScreen() throws Exception {
		TabNewsActivity news = loaded();
		ViewPager pager = (ViewPager) news.findViewById(R.id.news_ad_pager);
		((View) ((ImagePagerAdapter) pager.getAdapter()).views.get(0)).performClick();
		Intent intent = shadowOf(news).getNextStartedActivity();
		assertEquals(NewsAdvertiseActity.class.getName(), intent.getComponent().getClassName());
		// The advert's intent carries "505" under adimage_url.
		assertEquals("505", intent.getStringExtra("adimage_url"));
		NewsAdvertiseActity ad = Robolectric.buildActivity(NewsAdvertiseActity.class, intent).setup().get();
		ImageView picture = (ImageView) ad.findViewById(R.id.id_imageview_bitmap);
		// The picture is set after setup returns, so its drawable is awaited.
		await(() -> picture.getDrawable() != null);
	}

	@Test
	public void noNewsGivesEmptyList() throws Exception {
		// With the server down the startup sync fails; the restart in finally keeps the server up
		// for later tests.
		StubServer.stop();
		try {
			TabNewsActivity news = Robolectric.buildActivity(TabNewsActivity.class).setup().get();
			// waitDialog becoming null marks the end of the load attempt.
			await(() -> news.waitDialog == null);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			RefreshListView list = news.newsListView;
			assertEquals(0, news.newsList.size());
			// Only header and footer rows remain.
			assertEquals(list.getHeaderViewsCount() + list.getFooterViewsCount(), list.getCount());
			assertEquals(news.getString(R.string.refresh_empty), text(list, R.id.refresh_footer_text));
			// With no adverts, the banner is hidden.
			assertEquals(View.GONE, news.findViewById(R.id.news_ad_banner).getVisibility());
			// 点列表尾: 没有资讯可打开
			list.performItemClick(null, 2, 0);
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(news.findViewById(R.id.news_detail).getVisibility() != View.VISIBLE);
		} finally {
			StubServer.start();
		}
	}
}
