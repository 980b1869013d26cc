/*
 * Hosts the free-subject screen, which switches between a pull-to-refresh list of free subjects
 * and one opened subject. onCreate shows the subjects already stored locally, then starts a server
 * sync. reloadData rebuilds both the list and a banner pager that has one page for each subject
 * with an image number. openSubject and closeSubject toggle the visibility of the container and
 * the list and set the title. The state field records whether an exercise (21) or an exam (31) is
 * running, and the Back key uses it to decide between asking before leaving and returning to the
 * list.
 */
package com.hy.onlineedu.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.adview.ImagePagerAdapter;
import com.hy.onlineedu.download.LocalDataStore;
import com.hy.onlineedu.entity.LoginResult;
import com.hy.onlineedu.entity.SubjectInfo;
import com.hy.onlineedu.imageloader.ImageLoader;
import com.hy.onlineedu.task.BackgroundTask;
import com.hy.onlineedu.view.HyImageView;
import com.hy.onlineedu.view.PageIndicator;
import com.hy.onlineedu.view.RefreshListView;
import com.hy.onlineedu.view.RefreshListener;
import com.hy.onlineedu.view.Refreshable;

import java.util.ArrayList;

/**
 * 免费体验 (主菜单 view_menu_free): 免费科目的列表 (下拉刷新, 列表上方是科目图片的翻页栏),
 * 点科目打开它的视频、练习和模拟考试 (SubjectTabView). 返回键: 练习或考试中询问是否退出,
 * 打开了科目时回到列表.
 */
public final class TabFreeSubjectActivity extends BaseTabActivity implements RefreshListener, Refreshable {

	static TabFreeSubjectActivity instance;

	/** 3: 科目页 (没有进行中的练习或考试), 21: 练习中, 31: 考试中 */
	int state = 3;
	/** 免费科目 (SubjectInfo) */
	ArrayList subjects = new ArrayList();
	SubjectInfo selectedSubject;
	/** 刷新结束时收起列表头 (FreeSubjectRefreshRunnable) */
	Refreshable refreshHelper = this;
	PageIndicator pageIndicator;
	RefreshListView listView;
	/** 打开的科目; 在列表时为 null */
	SubjectTabView subjectView;

	private SubjectListAdapter adapter;
	private ViewPager pager;
	private View banner;
	private ViewGroup subjectContainer;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.tab_free_subject);
		titleView = (TextView) findViewById(R.id.free_subject_title);
		subjectContainer = (ViewGroup) findViewById(R.id.free_subject_container);
		listView = (RefreshListView) findViewById(R.id.free_subject_list);
		View header = getLayoutInflater().inflate(R.layout.free_subject_banner, listView, false);
		banner = header.findViewById(R.id.free_subject_banner);
		pager = (ViewPager) header.findViewById(R.id.free_subject_pager);
		pager.setOnPageChangeListener(new FreeSubjectPageChangeListener(this));
		pageIndicator = (PageIndicator) header.findViewById(R.id.free_subject_indicator);
		// 列表头: 刷新提示, 翻页栏; FreeSubjectItemClickListener 因此从位置 2 数起
		listView.addHeaderView(header, null, false);
		adapter = new SubjectListAdapter(this, subjects);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FreeSubjectItemClickListener(this));
		listView.setRefreshListener(this);
		// Local data is shown first, so the list is filled before the server sync started by
		// onRefresh completes.
		reloadData(this);
		onRefresh();
	}

	@Override
	protected void onDestroy() {
		// instance is cleared only while it still points at this activity, so destroying an older
		// activity does not wipe the reference held by a newer one.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/** 下拉刷新: 从服务器更新免费科目 */
	public final void onRefresh() {
		BackgroundTask.start(new FreeSubjectSyncCallback(this));
	}

	/** 加载更多: 服务器一次给出全部免费科目, 也是重新取一次 */
	public final void onLoadMore() {
		// Load-more also triggers a full sync, per the comment above.
		onRefresh();
	}

	/** 刷新结束: 收起列表头 */
	public final void refresh() {
		listView.onRefreshComplete();
	}

	/** 从本地数据库读出免费科目, 更新列表和翻页栏 (每个有图片的科目一页) */
	static void reloadData(TabFreeSubjectActivity activity) {
		activity.subjects.clear();
		// The list is refilled in place because the adapter holds this same ArrayList object;
		// assigning a new list would leave the adapter on the old one.
		activity.subjects.addAll(new LocalDataStore(activity).getAllFreeSubjects());
		activity.adapter.notifyDataSetChanged();

		ArrayList pages = new ArrayList();
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		for (int i = 0; i < activity.subjects.size(); i++) {
			String image = ((SubjectInfo) activity.subjects.get(i)).getTwelfth();
			// Subjects whose image number is null, empty or "0" get no banner page.
			if (image != null && image.length() > 0 && !image.equals("0")) {
				HyImageView page = (HyImageView) activity.getLayoutInflater().inflate(R.layout.ad_view_item,
						activity.pager, false);
				ImageLoader.getInstance().displayImage(
						"http://www.edu-service.example/Online-Edu/download.do?no=" + image, page, width, 0);
				// 点图片打开这一页的科目 (监听器的位置从 1 数起)
				page.setOnClickListener(new FreeSubjectBannerClickListener(activity.adapter, i + 1));
				pages.add(page);
			}
		}
		activity.pager.setAdapter(new ImagePagerAdapter(pages));
		activity.pageIndicator.setCount(pages.size());
		activity.pageIndicator.setPosition(0);
		// The banner is hidden entirely when no subject has an image.
		activity.banner.setVisibility(pages.isEmpty() ? View.GONE : View.VISIBLE);
	}

	/** 登录用户的 id, 未登录时 "0" */
	static String getLoginUserId(Context context) {
		LoginResult user = UserSession.get().isLoggedIn() ? new LocalDataStore(context).getLastLoginUser(context) : null;
		// Returns "0" when nobody is logged in, when no stored user is found, or when the stored
		// user has no id.
		return user != null && user.getUserId() != null ? user.getUserId() : "0";
	}

	/** 打开科目: 它的视频、练习和模拟考试 */
	final void openSubject(String subjectId, String subjectName) {
		// The subject view is closed first, so the container holds at most one SubjectTabView.
		closeSubject();
		// subjectId must be a decimal integer, otherwise parseInt throws before anything is shown.
		subjectView = new SubjectTabView(this, Integer.parseInt(subjectId), subjectName);
		subjectView.initTabs();
		subjectContainer.addView(subjectView);
		subjectContainer.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		titleView.setText(subjectName);
		state = 3;
	}

	/** 回到免费科目列表 */
	final void closeSubject() {
		if (subjectView != null) {
			subjectContainer.removeView(subjectView);
			subjectView = null;
		}
		subjectContainer.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		titleView.setText(R.string.free_title);
		state = 3;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is intercepted only while a subject is open. With state 21 or 31 it shows the exit
		// dialog of the exercise or exam tab and leaves the subject open; in any other state it
		// returns to the list. With no subject open the key goes to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && subjectView != null) {
			if (state == 21) {
				subjectView.exerciseTab.showExitDialog();
			} else if (state == 31) {
				subjectView.examTab.showExitDialog();
			} else {
				closeSubject();
			}
			// Returning true consumes the key, so the activity does not handle Back any further.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
