/*
 * Shows the subject catalogue as swipeable pages, one per category in the local store, each an
 * expandable list of courses with their subjects; typing in the search box swaps the catalogue for
 * a result list. A pull refresh starts SelectSubjectLoadCallback in the background. syncSubjects
 * runs CourseSyncTask, which reports to onResult; onResult rebuilds the pages and ends the
 * refresh. Pages are built for the user id from getLoginUserId, so onResume reloads them when that
 * id no longer matches shownUser. enterSubject acts on selectedRecord by sending the user to
 * login, a buy or renew dialog, or the personal centre. A purchase runs CourseBuyTask, and
 * onBuyResult reloads the pages and reports the outcome.
 */
package com.hy.onlineedu.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.download.LocalDataStore;
import com.hy.onlineedu.entity.LoginResult;
import com.hy.onlineedu.entity.SortedDateRecord;
import com.hy.onlineedu.entity.SubjectInfo;
import com.hy.onlineedu.task.BackgroundTask;
import com.hy.onlineedu.task.CourseBuyListener;
import com.hy.onlineedu.task.CourseBuyTask;
import com.hy.onlineedu.task.CourseSyncListener;
import com.hy.onlineedu.task.CourseSyncTask;
import com.hy.onlineedu.view.PullRefreshView;
import com.hy.onlineedu.view.Refreshable;
import com.hy.onlineedu.view.ToastUtils;
import com.hy.onlineedu.view.WaitDialog;

import java.util.ArrayList;

/**
 * 选课 (主菜单"课程", 首页): 每个课程分类一页 (第一页是推荐课程), 页内每门课程的科目
 * 展开列出; 下拉刷新从服务器更新; 按名称搜索科目; 点科目的按钮: 未登录去登录,
 * 已购买进入学习 (期限已到则询问续期), 未购买询问购买.
 */
public final class TabSelectSubjectActivity extends BaseTabActivity
		implements Refreshable, CourseSyncListener, CourseBuyListener {

	/**
	 * 要进入学习的科目: enterSubject 记下它并切换到个人中心, 由个人中心的课程页
	 * (CourseTabView) 打开.
	 */
	static SubjectInfo enteredSubject;

	/**
	 * Shared login flags; whether they say logged in decides between "0" and the stored user id.
	 */
	final UserSession loginState = UserSession.get();
	LocalDataStore localDataStore;
	/** 每页一个科目列表 (ExpandableListView). */
	final ArrayList pagerViews = new ArrayList();
	/** 每页的标题 (分类名称). */
	final ArrayList pageTitles = new ArrayList();
	/** 每页各门课程的科目列表. */
	final ArrayList pageGroups = new ArrayList();
	/** 当前页各门课程的科目列表 (SubjectInfo 的列表). */
	ArrayList groupedRecords = new ArrayList();
	/**
	 * Index of the shown page, kept across loadPages so the pager returns to it, clamped to the
	 * last page when fewer pages come back.
	 */
	int currentPage;
	ViewPager viewPager;
	SelectSubjectPagerAdapter pagerAdapter;
	PullRefreshView refreshView;
	/** 没有正在进行的刷新. */
	boolean refreshDone = true;
	EditText searchInput;
	/**
	 * Replaced on every search call; an empty list whenever the search text is empty.
	 */
	ArrayList searchResults = new ArrayList();
	/**
	 * The subject that enterSubject and both dialogs act on; it must be set before enterSubject
	 * runs.
	 */
	SubjectInfo selectedRecord;
	/** 页面按哪个用户读出 ("0": 未登录). */
	String shownUser;
	private View catalogueView;
	private ListView resultList;
	private SelectSubjectResultAdapter resultAdapter;
	private TextView noResultView;
	private TextView titleView;
	private View prevButton;
	private View nextButton;
	/**
	 * Exists only while CourseBuyTask runs; onBuyResult dismisses it and clears the field.
	 */
	private WaitDialog waitDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_subject);
		localDataStore = new LocalDataStore(this);
		catalogueView = findViewById(R.id.selectsubject_catalogue);
		titleView = (TextView) findViewById(R.id.selectsubject_title);
		prevButton = findViewById(R.id.selectsubject_prev);
		prevButton.setOnClickListener(new SelectSubjectPrevClickListener(this));
		nextButton = findViewById(R.id.selectsubject_next);
		nextButton.setOnClickListener(new SelectSubjectNextClickListener(this));
		viewPager = (ViewPager) findViewById(R.id.selectsubject_pager);
		viewPager.setOnPageChangeListener(new SelectSubjectPageChangeListener(this));
		pagerAdapter = new SelectSubjectPagerAdapter(this);
		refreshView = (PullRefreshView) findViewById(R.id.selectsubject_refresh);
		refreshView.setRefreshable(this);

		searchInput = (EditText) findViewById(R.id.selectsubject_search);
		searchInput.addTextChangedListener(new SelectSubjectSearchWatcher(this));
		findViewById(R.id.selectsubject_clear).setOnClickListener(new SelectSubjectClearClickListener(this));
		resultList = (ListView) findViewById(R.id.selectsubject_results);
		resultAdapter = new SelectSubjectResultAdapter(this);
		resultList.setAdapter(resultAdapter);
		resultList.setOnItemClickListener(new SelectSubjectItemClickListener(this));
		noResultView = (TextView) findViewById(R.id.selectsubject_noresult);

		// Records which user the pages are built for, so onResume can detect a login or logout.
		shownUser = getLoginUserId();
		// Show cached pages at once, then start the refresh view so newer data is fetched.
		loadPages();
		refreshView.startRefresh();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 登录或注销后按新的用户重新读出并更新
		if (!getLoginUserId().equals(shownUser)) {
			shownUser = getLoginUserId();
			loadPages();
			refreshView.startRefresh();
		}
	}

	/** 登录用户的 id, 未登录时 "0" (科目表中未登录的用户). */
	final String getLoginUserId() {
		if (!loginState.isLoggedIn()) {
			return "0";
		}
		LoginResult user = localDataStore.getLastLoginUser(this);
		// Logged in but with no stored user or no id also gives "0", so the pages fall back to the
		// logged-out subject rows.
		return user != null && user.getUserId() != null ? user.getUserId() : "0";
	}

	/** 从本地数据库读出各页: 每个课程分类 (第一个是推荐课程) 一页. */
	final void loadPages() {
		String userId = getLoginUserId();
		// 先移除旧的页面, 再换上新的
		viewPager.setAdapter(null);
		pagerViews.clear();
		pageTitles.clear();
		pageGroups.clear();
		ArrayList names = localDataStore.getCourseCategories(this);
		for (int i = 0; i < names.size(); i++) {
			String name = (String) names.get(i);
			String id = localDataStore.getCourseCategoryId(name, this);
			// Categories without an id get no page, so the page count can be lower than
			// names.size().
			if (id != null) {
				addPage(name, id, userId);
			}
		}
		viewPager.setAdapter(pagerAdapter);
		// With no pages, showPage is skipped because it would index empty lists, and
		// groupedRecords keeps its old value.
		if (!pagerViews.isEmpty()) {
			// Example: currentPage 4 and only 3 pages now gives setCurrentItem(2).
			viewPager.setCurrentItem(Math.min(currentPage, pagerViews.size() - 1));
			showPage(viewPager.getCurrentItem());
		}
	}

	/**
	 * Adds one entry at the same index to pagerViews, pageTitles and pageGroups; showPage relies
	 * on the three staying aligned.
	 */
	private void addPage(String title, String categoryId, String userId) {
		ArrayList courses = localDataStore.getCoursesByCategory(categoryId);
		ArrayList groups = new ArrayList();
		for (int i = 0; i < courses.size(); i++) {
			// Each course's subjects for this user become one group, looked up by the course
			// record's second field.
			groups.add(localDataStore.getSubjectsForCourse(((SortedDateRecord) courses.get(i)).getSecond(), userId));
		}
		ExpandableListView list = new ExpandableListView(this);
		list.setAdapter(new SelectSubjectListAdapter(this, courses, groups));
		list.setOnChildClickListener(new SelectSubjectChildClickListener(this));
		list.setOnGroupCollapseListener(new SelectSubjectGroupCollapseListener(this));
		// All courses start expanded.
		for (int i = 0; i < groups.size(); i++) {
			list.expandGroup(i);
		}
		pagerViews.add(list);
		pageTitles.add(title);
		pageGroups.add(groups);
	}

	/** 显示第 position 页的标题; 第一页没有"上一类", 最后一页没有"下一类". */
	final void showPage(int position) {
		currentPage = position;
		// groupedRecords is the same list object that pageGroups holds for this page.
		groupedRecords = (ArrayList) pageGroups.get(position);
		titleView.setText((String) pageTitles.get(position));
		// INVISIBLE keeps the arrow's space; example: with 3 pages, position 0 hides prev, and
		// position 2 hides next.
		prevButton.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
		nextButton.setVisibility(position < pagerViews.size() - 1 ? View.VISIBLE : View.INVISIBLE);
	}

	/** 下拉刷新 (PullRefreshView): 更新分类、课程, 再更新科目 (CourseSyncTask). */
	public final void refresh() {
		// Marks a refresh as in progress.
		refreshDone = false;
		BackgroundTask.start(new SelectSubjectLoadCallback(this));
	}

	/** 分类和课程更新后: 更新本用户的科目. */
	final void syncSubjects() {
		String userId = getLoginUserId();
		// Passes this user's stored subject update time to the task.
		CourseSyncTask task = new CourseSyncTask(this, userId, localDataStore.getSubjectUpdateTime(userId));
		task.setListener(this);
		task.execute();
	}

	/** CourseSyncTask 的结果: 重新显示各页, 结束刷新. */
	public final void onResult(int result) {
		// -1 means no connection; the pages are still rebuilt from local data.
		if (result == -1) {
			ToastUtils.showNoConnectionToast(this);
		}
		loadPages();
		// Ending the refresh is posted to the view's message queue rather than run inline.
		refreshView.post(new SelectSubjectRefreshRunnable(this));
	}

	/** 按名称搜索科目; 没有输入时显示分类页. */
	final void search(String name) {
		// Any non-empty text, even spaces, queries the store; empty text skips the query and shows
		// the catalogue again.
		boolean searching = name.length() > 0;
		searchResults = searching ? localDataStore.searchSubjects(getLoginUserId(), name) : new ArrayList();
		resultAdapter.notifyDataSetChanged();
		resultList.setVisibility(searching ? View.VISIBLE : View.GONE);
		// Example: "ma" with no matches shows the result list together with the no-result label,
		// and hides the catalogue.
		noResultView.setVisibility(searching && searchResults.isEmpty() ? View.VISIBLE : View.GONE);
		catalogueView.setVisibility(searching ? View.GONE : View.VISIBLE);
	}

	/**
	 * 进入所选科目 (selectedRecord) 的学习: 切换到个人中心, 由它的课程页打开. 与科目按钮
	 * (SelectSubjectEntryClickListener) 同样决定: 未登录去登录, 未购买询问购买, 期限已到询问续期.
	 */
	final void enterSubject() {
		if (!loginState.isLoggedIn()) {
			TabMainActivity.instance.menuGroup.check(R.id.view_menu_login);
		} else if (!localDataStore.getBuyingStatus("subject", Integer.parseInt(selectedRecord.getFirst()), getLoginUserId()).equals("true")) {
			showBuyDialog(selectedRecord.getFirst(), selectedRecord.getFifth(), selectedRecord.getNinth());
		} else if (selectedRecord.getCount() <= 0) {
			showEmptyDialog(selectedRecord.getFirst(), selectedRecord.getFifth(), selectedRecord.getNinth());
		} else {
			// The static field is set before the tab switch so the personal centre finds the
			// subject.
			enteredSubject = selectedRecord;
			TabMainActivity.instance.menuGroup.check(R.id.view_menu_personcenter);
		}
	}

	/** 未购买: 询问是否购买. */
	final void showBuyDialog(String subjectId, String name, String price) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.buy_title)
				.setMessage(getString(R.string.buy_message, name, price))
				.setPositiveButton(R.string.buy, new SelectSubjectModeClickListener(this, subjectId))
				.setNegativeButton(R.string.cancel, new SelectSubjectCancelClickListener(this))
				.setOnKeyListener(new SelectSubjectKeyListener(this));
		// A recharge button appears only when the eleventh field is non-empty; that value goes to
		// the recharge listener.
		if (!TextUtils.isEmpty(selectedRecord.getEleventh())) {
			builder.setNeutralButton(R.string.recharge, new SelectSubjectMessageClickListener(this, selectedRecord.getEleventh()));
		}
		builder.show();
	}

	/** 已购买但学习期限已到: 询问是否续期. */
	final void showEmptyDialog(String subjectId, String name, String price) {
		// Built like the buy dialog, but with a renew button and its own listeners.
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.expired_title)
				.setMessage(getString(R.string.expired_message, name, price))
				.setPositiveButton(R.string.renew, new SelectSubjectModeAltClickListener(this, subjectId))
				.setNegativeButton(R.string.close, new SelectSubjectCloseClickListener(this))
				.setOnKeyListener(new SelectSubjectDialogKeyListener(this));
		if (!TextUtils.isEmpty(selectedRecord.getEleventh())) {
			builder.setNeutralButton(R.string.recharge, new SelectSubjectMessageAltClickListener(this, selectedRecord.getEleventh()));
		}
		builder.show();
	}

	/** 购买 (或续期) 科目: buyType 是购买方式, 结果见 onBuyResult. */
	static void access$1300(TabSelectSubjectActivity activity, int buyType, String subjectId) {
		// The wait dialog is shown before the task starts; onBuyResult dismisses it. buyType is
		// passed on unchanged.
		activity.waitDialog = new WaitDialog(activity);
		activity.waitDialog.setMessage(R.string.buy_waiting);
		activity.waitDialog.show();
		CourseBuyTask task = new CourseBuyTask(activity, activity.getLoginUserId(), buyType, subjectId);
		task.setListener(activity);
		task.execute();
	}

	/** 打开科目的付款 (充值) 网页. */
	static void access$2000(TabSelectSubjectActivity activity, String paymentUrl) {
		// If nothing can view the parsed URI, startActivity throws ActivityNotFoundException.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(paymentUrl)));
	}

	/** CourseBuyTask 的结果: 成功时科目显示为已购买并询问是否去学习, 否则说明原因. */
	public final void onBuyResult(int result) {
		if (waitDialog != null) {
			waitDialog.dismiss();
			waitDialog = null;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.dialog_title)
				.setOnKeyListener(new SelectSubjectBackKeyListener(this));
		// 0 is success: the pages are reloaded and the current search text is run again, so both
		// views show the subject as bought.
		if (result == 0) {
			loadPages();
			search(searchInput.getText().toString());
			builder.setMessage(R.string.buy_success)
					.setPositiveButton(R.string.study_now, new SelectSubjectMenuClickListener(this))
					.setNegativeButton(R.string.buy_later, new SelectSubjectDismissClickListener(this));
		} else {
			String message;
			if (result == 1) {
				message = getString(R.string.buy_refused);
			} else if (result == 2) {
				message = getString(R.string.buy_no_login);
			} else if (result == -1) {
				message = getString(R.string.no_connection);
			} else {
				// Any other code is formatted into the message, for example 5 yields buy_failed
				// with 5.
				message = getString(R.string.buy_failed, result);
			}
			builder.setMessage(message).setPositiveButton(R.string.ok, new SelectSubjectNoopClickListener(this));
		}
		builder.show();
	}
}
