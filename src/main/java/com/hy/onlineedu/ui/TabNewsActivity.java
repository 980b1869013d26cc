/*
 * Shows news grouped by city: a category bar at the top, an image carousel in the list header, and
 * the news list below it. onCreate first shows what is already in the local database, then starts
 * a background sync. handleSyncResult then starts a NewsSyncThread reload, a NewsCountTask (whose
 * onResult rebuilds the categories) and a further background load. refreshNewsList is the single
 * place that rebuilds the list and the carousel from local data for categoryId. A detail panel
 * covers the list while open, and the back key hides it.
 */
package com.hy.onlineedu.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.adview.ImagePagerAdapter;
import com.hy.onlineedu.download.LocalDataStore;
import com.hy.onlineedu.entity.CategoryItem;
import com.hy.onlineedu.entity.SortedDatedRecord;
import com.hy.onlineedu.entity.TrimmedTripleRecord;
import com.hy.onlineedu.imageloader.ImageLoader;
import com.hy.onlineedu.task.BackgroundTask;
import com.hy.onlineedu.task.NewsCountListener;
import com.hy.onlineedu.task.NewsCountTask;
import com.hy.onlineedu.util.ApkVersion;
import com.hy.onlineedu.view.HyImageView;
import com.hy.onlineedu.view.PageIndicator;
import com.hy.onlineedu.view.RefreshListView;
import com.hy.onlineedu.view.RefreshListener;
import com.hy.onlineedu.view.ToastUtils;
import com.hy.onlineedu.view.WaitDialog;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 资讯页面: 上面是城市分类, 下面是资讯列表 (下拉刷新, 上拉加载更多), 列表上方是资讯图片的翻页广告栏.
 * 打开时在后台同步基础数据 (等待对话框), 然后从服务器更新资讯和各城市的资讯数量, 并检查新版本.
 * 点击资讯显示详情, 返回键回到列表.
 */
public final class TabNewsActivity extends BaseTabActivity implements RefreshListener, NewsCountListener {

	/** 当前城市的资讯 (SortedDatedRecord, 最新的在前) */
	ArrayList<SortedDatedRecord> newsList = new ArrayList<SortedDatedRecord>();
	SortedDatedRecord selectedNews;
	RefreshListView newsListView;
	PageIndicator pageIndicator;
	WaitDialog waitDialog;
	CategoryItem selectedCategory;
	String categoryName;
	/** 当前城市, -1 为所有城市 */
	int categoryId = -1;

	private NewsListAdapter newsAdapter;
	private CategoryAdapter categoryAdapter;
	/** 城市分类的按钮 (CategoryAdapter 生成), 选中的一个标出 */
	private LinearLayout categoryBar;
	private ViewPager adPager;
	private View adBanner;
	private View detailView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_news);
		categoryAdapter = new CategoryAdapter(this, new ArrayList());
		categoryBar = (LinearLayout) findViewById(R.id.news_category_bar);
		detailView = findViewById(R.id.news_detail);

		newsListView = (RefreshListView) findViewById(R.id.news_list);
		// Inflated against the list for its layout params but not attached, because addHeaderView
		// attaches it.
		View header = getLayoutInflater().inflate(R.layout.news_ad_banner, newsListView, false);
		adBanner = header.findViewById(R.id.news_ad_banner);
		adPager = (ViewPager) header.findViewById(R.id.news_ad_pager);
		adPager.setOnPageChangeListener(new NewsPageChangeListener(this));
		pageIndicator = (PageIndicator) header.findViewById(R.id.news_ad_indicator);
		// 列表头: 刷新提示, 广告栏; NewsItemClickListener 因此从位置 2 数起
		newsListView.addHeaderView(header, null, false);
		newsAdapter = new NewsListAdapter(this);
		newsListView.setAdapter(newsAdapter);
		newsListView.setOnItemClickListener(new NewsItemClickListener(this));
		newsListView.setRefreshListener(this);

		// Local data is shown immediately. The server sync runs afterwards in the background.
		refreshCategories();
		refreshNewsList(this);
		BackgroundTask.start(new NewsLoadTaskCallback(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && detailView.getVisibility() == View.VISIBLE) {
			detailView.setVisibility(View.GONE);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 下拉刷新: 从服务器重新取资讯 */
	public final void onRefresh() {
		// Pull-to-refresh and load-more both start a NewsSyncThread and differ only in the
		// runnable run afterwards.
		new NewsSyncThread(this, new NewsRefreshRunnable(this)).start();
	}

	/** 加载更多: 服务器一次给出全部资讯, 也是重新取一次 */
	public final void onLoadMore() {
		new NewsSyncThread(this, new NewsReloadRunnable(this)).start();
	}

	/** 各城市的资讯数量已更新 */
	public final void onResult(int result) {
		refreshCategories();
	}

	/** 按所选城市重新显示资讯 */
	final void reloadNews() {
		refreshNewsList(this);
	}

	/** 城市分类: 所有城市和有资讯的城市 */
	final void refreshCategories() {
		ArrayList categories = new ArrayList();
		// Each city record becomes a CategoryItem built from its first three fields.
		for (Object o : new LocalDataStore(this).getCityList(this)) {
			TrimmedTripleRecord city = (TrimmedTripleRecord) o;
			categories.add(new CategoryItem(city.getFirst(), city.getSecond(), city.getThird()));
		}
		categoryAdapter.categories = categories;
		// The bar is rebuilt from scratch. Each button comes from the adapter with no view to
		// recycle.
		categoryBar.removeAllViews();
		for (int i = 0; i < categories.size(); i++) {
			categoryBar.addView(categoryAdapter.getView(i, null, categoryBar));
		}
	}

	/** 从本地数据库读出当前城市的资讯, 更新列表和广告栏 */
	static void refreshNewsList(TabNewsActivity activity) {
		ArrayList<SortedDatedRecord> list = new LocalDataStore(activity).getNewsByCity(activity.categoryId);
		// Sorted with SortedDatedRecord's own ordering before it is given to the adapter.
		Collections.sort(list);
		activity.newsList = list;
		activity.newsAdapter.notifyDataSetChanged();

		// 广告栏: 有图片的资讯, 每条一页
		ArrayList pages = new ArrayList();
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		for (SortedDatedRecord news : list) {
			String image = news.getFourth();
			// An empty or "0" image value counts as no image, so only news items with an image
			// become carousel pages.
			if (image != null && image.length() > 0 && !image.equals("0")) {
				HyImageView page = (HyImageView) activity.getLayoutInflater().inflate(R.layout.ad_view_item,
						activity.adPager, false);
				// The image is requested at the full screen width.
				ImageLoader.getInstance().displayImage(
						"http://www.edu-server.example/Online-Edu/download.do?no=" + image, page, width, 0);
				page.setOnClickListener(new NewsAdClickListener(activity, image));
				pages.add(page);
			}
		}
		// A new adapter replaces the old pages each time. The indicator restarts at page 0, and
		// the banner is hidden when there are no pages.
		activity.adPager.setAdapter(new ImagePagerAdapter(pages));
		activity.pageIndicator.setCount(pages.size());
		activity.pageIndicator.setPosition(0);
		activity.adBanner.setVisibility(pages.isEmpty() ? View.GONE : View.VISIBLE);
	}

	/** 基础数据同步完后: 更新资讯和各城市的资讯数量, 检查新版本 */
	static void handleSyncResult(TabNewsActivity activity, Object result) {
		// The result must be an Integer. A -1 only adds a no-connection toast; the reload, the
		// count task and the list load still run.
		if (((Integer) result).intValue() == -1) {
			ToastUtils.showNoConnectionToast(activity);
		}
		new NewsSyncThread(activity, new NewsReloadRunnable(activity)).start();
		NewsCountTask task = new NewsCountTask(activity);
		task.setListener(activity);
		task.execute();
		BackgroundTask.start(new NewsListLoadCallback(activity));
	}

	/** 有新版本, 主界面又还没问过时, 由主界面询问是否更新 */
	static void handleVersionInfo(TabNewsActivity activity, Object result) {
		TabMainActivity main = TabMainActivity.instance;
		// Passes the result on only when the host exists, holds no version yet, was not told the
		// user was already asked, and the result really is newer. This keeps the host's
		// handleVersionInfo from its no-update path, which would redisplay the current page.
		if (main != null && main.versionInfo == null
				&& !main.getIntent().getBooleanExtra(TabMainActivity.EXTRA_UPDATE_ASKED, false)
				&& ApkVersion.newer(activity, result) != null) {
			main.handleVersionInfo(result);
		}
	}

	/** 向服务器取资讯详情 */
	static void openNewsItem(TabNewsActivity activity, SortedDatedRecord news) {
		if (news != null) {
			// The eighth field of the record is what the detail task uses to fetch the item.
			BackgroundTask.start(new NewsDetailTask(activity, news.getEighth()));
		}
	}

	/** 显示资讯详情 (NewsDetailTask 的结果, 没取到时为 null) */
	static void showNewsDetail(TabNewsActivity activity, Object result) {
		// With no result the detail panel stays hidden and only a toast is shown.
		if (result == null) {
			ToastUtils.showNoConnectionToast(activity);
			return;
		}
		SortedDatedRecord news = (SortedDatedRecord) result;
		((TextView) activity.findViewById(R.id.news_detail_title)).setText(news.getFirst());
		((TextView) activity.findViewById(R.id.news_detail_time)).setText(news.getDateText());
		((TextView) activity.findViewById(R.id.news_detail_content)).setText(news.getSecond());
		activity.detailView.setVisibility(View.VISIBLE);
	}
}
