/*
 * The personal centre, shown only while logged in, with courses, messages, section downloads,
 * cache clearing and logout. onResume reloads everything whenever the logged-in user id differs
 * from shownUser, and opens a course handed over by the subject page through a static field.
 * Opening a course swaps the page area for a CourseTabView. hold and reset hide and restore the
 * bars around exercises and exams, and the back key asks the active tab before closing. Messages
 * are fetched by DataLoadTask and then read back from the local database. A daemon timer posts
 * message 0 to handler every 60 s, and handler runs on the main looper. Server results come back
 * through the static handle* methods.
 */
package com.hy.onlineedu.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.download.LocalDataStore;
import com.hy.onlineedu.entity.LoginResult;
import com.hy.onlineedu.entity.SortedDateRecord;
import com.hy.onlineedu.entity.MessageInfo;
import com.hy.onlineedu.entity.SubjectInfo;
import com.hy.onlineedu.imageloader.ImageLoader;
import com.hy.onlineedu.task.BackgroundTask;
import com.hy.onlineedu.task.CourseSyncListener;
import com.hy.onlineedu.task.CourseSyncTask;
import com.hy.onlineedu.task.DataLoadTask;
import com.hy.onlineedu.task.ResultCallback;
import com.hy.onlineedu.view.PullRefreshView;
import com.hy.onlineedu.view.RefreshListView;
import com.hy.onlineedu.view.RefreshListener;
import com.hy.onlineedu.view.Refreshable;
import com.hy.onlineedu.view.ToastUtils;
import com.hy.onlineedu.view.WaitDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

/**
 * 个人中心 (主菜单"个人中心", 登录后才显示内容): 我的课程 (已购买的科目, 点开进入学习),
 * 我的消息 (下拉刷新, 定时更新, 发送留言, 长按删除), 课节下载 (MySchoolFragment),
 * 清除图片缓存, 注销.
 */
public final class TabPersonCenterActivity extends BaseTabActivity implements Refreshable, CourseSyncListener,
		RefreshListener, ResultCallback, Handler.Callback, DialogInterface.OnClickListener {

	/** 消息定时更新的间隔 (毫秒). */
	private static final long POLL_PERIOD = 60000;

	/**
	 * Set in onCreate and cleared in onDestroy only if it still points to this activity.
	 */
	static TabPersonCenterActivity instance;

	/** 练习的状态: 21 练习中, 2 没有练习. */
	int state = 2;
	/** 模拟考试的状态: 31 考试中, 2 没有考试. */
	int viewState = 2;
	/** 练习 (reset) 和考试 (clearSession) 结束时恢复标签栏. */
	final TabPersonCenterActivity controller = this;
	/**
	 * Both fields are this activity, so calls through them land on reset and clearSession below.
	 */
	final TabPersonCenterActivity sessionManager = this;

	final UserSession loginState = UserSession.get();
	LocalDataStore localDataStore;
	/** ViewPager 的两页: 我的课程, 我的消息. */
	final ArrayList pagerViews = new ArrayList();
	/** 各门课程的已购买科目 (SubjectInfo 的列表). */
	ArrayList groupedRecords = new ArrayList();
	SubjectInfo selectedRecord;
	PullRefreshView refreshView;
	/** 没有正在进行的课程刷新. */
	boolean refreshDone = true;
	RefreshListView messageListView;
	/** 消息 (MessageInfo), 与消息列表同序. */
	ArrayList messages = new ArrayList();
	/** 长按的消息在消息列表中的位置 (含列表头). */
	int selectedMessage;
	AlertDialog operationMenu;
	Vibrator vibrator;
	/** PersonCenterRefreshTask 定时发消息 0: 更新消息. */
	Handler handler;
	/** 本页不在前台时为 true. */
	boolean paused;
	/** 最近打开的课程 (视图的 id 是科目编号). */
	CourseTabView currentLecture;
	WaitDialog waitDialog;
	MySchoolFragment mySchool;
	/** 页面按哪个用户读出. */
	String shownUser;
	private View contentView;
	private View pagesView;
	private View courseView;
	private View courseBar;
	private ViewGroup courseFrame;
	private TextView courseTitle;
	private TextView userView;
	private ViewPager viewPager;
	private View myschoolView;
	private ExpandableListView courseList;
	private View noCourseView;
	private EditText subjectInput;
	private EditText bodyInput;
	private Timer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.tab_personcenter);
		localDataStore = new LocalDataStore(this);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// Tied to the main looper with this activity as callback, so timer-thread messages are
		// handled in handleMessage on the UI thread.
		handler = new Handler(Looper.getMainLooper(), this);
		contentView = findViewById(R.id.personcenter_content);
		pagesView = findViewById(R.id.personcenter_pages);
		courseView = findViewById(R.id.personcenter_course);
		courseBar = findViewById(R.id.personcenter_course_bar);
		courseFrame = (ViewGroup) findViewById(R.id.personcenter_course_view);
		courseTitle = (TextView) findViewById(R.id.personcenter_course_title);
		userView = (TextView) findViewById(R.id.personcenter_user);

		// Inflated without a parent; it becomes page 0 of the pager.
		refreshView = (PullRefreshView) getLayoutInflater().inflate(R.layout.personcenter_courses, null);
		refreshView.setRefreshable(this);
		noCourseView = refreshView.findViewById(R.id.personcenter_nocourse);
		courseList = (ExpandableListView) refreshView.findViewById(R.id.personcenter_courselist);
		courseList.setOnChildClickListener(new PersonCenterChildClickListener(this));
		courseList.setOnGroupCollapseListener(new PersonCenterGroupCollapseListener(this));
		View messagePage = getLayoutInflater().inflate(R.layout.personcenter_messages, null);
		messageListView = (RefreshListView) messagePage.findViewById(R.id.personcenter_messagelist);
		messageListView.setRefreshListener(this);
		messageListView.setOnItemLongClickListener(new PersonCenterItemLongClickListener(this));
		subjectInput = (EditText) messagePage.findViewById(R.id.personcenter_msg_subject);
		bodyInput = (EditText) messagePage.findViewById(R.id.personcenter_msg_body);
		// The order sets the pager indices: 0 is courses and 1 is messages, matching showPage(0)
		// and showPage(1).
		pagerViews.add(refreshView);
		pagerViews.add(messagePage);
		viewPager = (ViewPager) findViewById(R.id.personcenter_pager);
		viewPager.setAdapter(new PersonCenterPagerAdapter(this));

		myschoolView = findViewById(R.id.personcenter_myschool);
		mySchool = new MySchoolFragment();
		getSupportFragmentManager().beginTransaction().add(R.id.personcenter_myschool, mySchool).commit();
		// Built once and reused. Item taps arrive at onClick(DialogInterface, int).
		operationMenu = new AlertDialog.Builder(this).setTitle(R.string.message_operation)
				.setItems(R.array.message_operations, this).create();
		timer = new Timer(true);
		// The first message update comes after 60 s and then one every 60 s. The timer is
		// cancelled in onDestroy.
		timer.schedule(new PersonCenterRefreshTask(this), POLL_PERIOD, POLL_PERIOD);
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		// 未登录时不显示内容 (主界面定时询问是否登录)
		contentView.setVisibility(loginState.isLoggedIn() ? View.VISIBLE : View.GONE);
		if (!loginState.isLoggedIn()) {
			return;
		}
		String userId = getLoginUserId();
		// Reloads only on a change of user. For example, logout sets shownUser to null, so the
		// next resume while logged in always reloads. A user with no stored record reads as "0".
		if (!userId.equals(shownUser)) {
			shownUser = userId;
			LoginResult user = localDataStore.getLastLoginUser(this);
			userView.setText(getString(R.string.personcenter_user, user == null ? "" : user.getUserName()));
			// Dropping the old course stops the sections button from loading a course of the
			// previous user.
			currentLecture = null;
			closeCourse();
			showPurchasedSubjects(this);
			refreshView.startRefresh();
			loadMessages();
		}
		// 选课页"进入"的科目在这里打开
		SubjectInfo entered = TabSelectSubjectActivity.enteredSubject;
		// The static field is cleared before opening, so the handed-over subject opens only once.
		// Its first field must parse as an int.
		if (entered != null) {
			TabSelectSubjectActivity.enteredSubject = null;
			openCourse(this, Integer.parseInt(entered.getFirst()), entered.getFifth());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/** 返回键: 练习或考试中询问是否结束, 看报告或成绩时回到列表, 否则关闭打开的课程. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// courseView is visible only after openCourse has set currentLecture. Tab 1 is the
		// exercise and tab 2 the exam; if the tab's onBack returns true the back press is handled
		// there, and otherwise the course closes.
		if (keyCode == KeyEvent.KEYCODE_BACK && courseView.getVisibility() == View.VISIBLE) {
			int tab = currentLecture.getCurrentTab();
			if (!(tab == 1 && currentLecture.exerciseTab.onBack()) && !(tab == 2 && currentLecture.examTab.onBack())) {
				closeCourse();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 练习或考试开始: 结束前不能切换标签或关闭课程. */
	final void hold() {
		// Hides both the course's tab bar and the close bar, so the user cannot switch tabs or
		// close the course mid-session.
		currentLecture.tabBar.setVisibility(View.GONE);
		courseBar.setVisibility(View.GONE);
	}

	/** 练习结束. */
	final void reset() {
		// Calls currentLecture.show() and makes the course bar visible again, undoing hold.
		currentLecture.show();
		courseBar.setVisibility(View.VISIBLE);
	}

	/** 考试结束. */
	final void clearSession() {
		reset();
	}

	/** 登录用户的 id, 未登录时 "0". */
	final String getLoginUserId() {
		if (!loginState.isLoggedIn()) {
			// Also returns "0" when logged in but no user record, or no user id, is stored.
			return "0";
		}
		LoginResult user = localDataStore.getLastLoginUser(this);
		return user != null && user.getUserId() != null ? user.getUserId() : "0";
	}

	/** 本页按钮 (布局的 onClick). */
	public void onMenuClick(View view) {
		switch (view.getId()) {
		case R.id.personcenter_tab_courses:
			showPage(0);
			break;
		case R.id.personcenter_tab_messages:
			showPage(1);
			break;
		case R.id.personcenter_tab_sections:
			viewPager.setVisibility(View.GONE);
			myschoolView.setVisibility(View.VISIBLE);
			// Sections load only after a course has been opened. Otherwise the panel is shown with
			// whatever it already holds.
			if (currentLecture != null) {
				BackgroundTask.start(new LoadPersonInfoTask(this));
			}
			break;
		case R.id.personcenter_profile:
			// 登录页在已登录时显示个人资料和修改密码
			startActivity(new Intent(this, TabLoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
			break;
		case R.id.personcenter_clear:
			new AlertDialog.Builder(this).setTitle(R.string.dialog_title).setMessage(R.string.clear_cache_message)
					.setPositiveButton(R.string.clear_cache, new PersonCenterClearListener(this))
					.setNegativeButton(R.string.cancel, new PersonCenterNoopListener(this))
					.setOnKeyListener(new PersonCenterKeyListener(this)).show();
			break;
		case R.id.personcenter_logout:
			new AlertDialog.Builder(this).setTitle(R.string.dialog_title).setMessage(R.string.logout_message)
					.setPositiveButton(R.string.logout, new PersonCenterCancelListener(this))
					.setNegativeButton(R.string.cancel, new PersonCenterNoopListener(this))
					.setOnKeyListener(new PersonCenterKeyListener(this)).show();
			break;
		case R.id.personcenter_msg_send:
			String body = bodyInput.getText().toString().trim();
			// The body is trimmed, so blank text is rejected. The subject may be empty.
			if (body.length() == 0) {
				ToastUtils.showToast(this, getString(R.string.message_empty));
			} else {
				BackgroundTask.start(new SendMessageTask(this, subjectInput.getText().toString().trim(), body));
			}
			break;
		case R.id.personcenter_course_close:
			closeCourse();
			break;
		default:
			break;
		}
	}

	private void showPage(int page) {
		myschoolView.setVisibility(View.GONE);
		viewPager.setVisibility(View.VISIBLE);
		viewPager.setCurrentItem(page);
	}

	/** 下拉刷新 (PullRefreshView): 从服务器更新本用户的科目. */
	public final void refresh() {
		// Stays false until showPurchasedSubjects runs after the sync.
		refreshDone = false;
		// Passes the stored subject update time for shownUser along with the user id.
		CourseSyncTask task = new CourseSyncTask(this, shownUser, localDataStore.getSubjectUpdateTime(shownUser));
		task.setListener(this);
		task.execute();
	}

	/** CourseSyncTask 的结果: 结束刷新, 重新显示我的课程. */
	public final void onResult(int result) {
		if (result == -1) {
			ToastUtils.showNoConnectionToast(this);
		}
		// A no-connection toast does not stop the refresh. The list rebuild is posted to handler
		// so it runs on the main thread.
		handler.post(new PersonCenterCourseRefreshRunnable(this));
	}

	/** 从本地数据库读出已购买的科目, 按课程分组显示. */
	static void showPurchasedSubjects(TabPersonCenterActivity activity) {
		// Courses with no purchased subjects are skipped, which keeps courses and groupedRecords
		// aligned by index. For example, if there are three courses and the second has none, there
		// are two groups at indices 0 and 1.
		ArrayList courses = new ArrayList();
		activity.groupedRecords = new ArrayList();
		ArrayList all = activity.localDataStore.getAllCourses();
		for (int i = 0; i < all.size(); i++) {
			SortedDateRecord course = (SortedDateRecord) all.get(i);
			ArrayList subjects = activity.localDataStore.getPurchasedSubjectsForCourse(course.getSecond(),
					activity.shownUser);
			if (!subjects.isEmpty()) {
				courses.add(course);
				activity.groupedRecords.add(subjects);
			}
		}
		activity.courseList.setAdapter(new ClassListAdapter(activity, courses, activity.groupedRecords));
		// Every group starts expanded.
		for (int i = 0; i < courses.size(); i++) {
			activity.courseList.expandGroup(i);
		}
		activity.noCourseView.setVisibility(courses.isEmpty() ? View.VISIBLE : View.GONE);
		activity.refreshDone = true;
	}

	/** 打开科目的学习页 (视频、练习、模拟考试). */
	static void openCourse(TabPersonCenterActivity activity, int subjectId, String name) {
		// The previous course view is discarded. The new view's id is the subject id, which
		// handlePersonInfo reads back with getId.
		activity.courseFrame.removeAllViews();
		activity.currentLecture = new CourseTabView(activity, subjectId, name);
		activity.currentLecture.setId(subjectId);
		activity.currentLecture.initTabs();
		activity.courseFrame.addView(activity.currentLecture);
		activity.courseTitle.setText(name);
		activity.pagesView.setVisibility(View.GONE);
		activity.courseView.setVisibility(View.VISIBLE);
	}

	/** 关闭学习页, 回到我的课程等页面. */
	final void closeCourse() {
		courseFrame.removeAllViews();
		courseView.setVisibility(View.GONE);
		pagesView.setVisibility(View.VISIBLE);
	}

	/** LoadPersonInfoTask 的结果 (课节已从服务器更新): 课节下载页列出最近打开的课程的课节. */
	static void handlePersonInfo(TabPersonCenterActivity activity, Object result) {
		// A failure only adds a toast; the sections are still listed from local data.
		// currentLecture is non-null here because the task is started only when a course is open.
		if (result == null || ((Integer) result).intValue() == -1) {
			ToastUtils.showNoConnectionToast(activity);
		}
		activity.mySchool.showSections(activity.currentLecture.getId(), activity.courseTitle.getText().toString());
	}

	/** 课节加入下载 (我的文件中下载). */
	static void addSectionDownload(TabPersonCenterActivity activity, String sectionId, String key, String title, String url) {
		// Saved under shownUser with type "subject" and the file name key + ".hyv".
		activity.localDataStore.saveDownload(activity.shownUser, "subject", sectionId, title, key + ".hyv", url);
		new PersonCenterToastTimer(activity, ToastUtils.makeToast(activity,
				activity.getString(R.string.section_download_added, title))).start();
	}

	/** 下拉刷新消息列表. */
	public final void onRefresh() {
		loadMessages();
	}

	/** 消息一次全部读出, 没有更多. */
	public final void onLoadMore() {
		// Only posts PersonCenterRefreshRunnable, the same step that follows a message load.
		handler.post(new PersonCenterRefreshRunnable(this));
	}

	/** 定时更新 (PersonCenterRefreshTask). */
	public final boolean handleMessage(Message msg) {
		// Only message 0 while logged in triggers a load. Every message is reported as handled.
		if (msg.what == 0 && loginState.isLoggedIn()) {
			loadMessages();
		}
		return true;
	}

	/** 从服务器更新消息 (DataLoadTask -> DataSync.syncNotices), 结果见 onResult(int, Object). */
	final void loadMessages() {
		// Uses request code 0 for shownUser.
		DataLoadTask task = new DataLoadTask(0, this, shownUser, 0, 0);
		task.setCallback(this);
		task.execute();
	}

	/** DataLoadTask 的结果: 显示本地保存的消息. */
	public final void onResult(int requestCode, Object result) {
		// A null result still falls through, so the messages already stored locally are shown.
		if (result == null) {
			ToastUtils.showNoConnectionToast(this);
		}
		messages = localDataStore.getNotices(true);
		ArrayList rows = new ArrayList();
		for (int i = 0; i < messages.size(); i++) {
			MessageInfo message = (MessageInfo) messages.get(i);
			// Each row's keys match the from array below, which maps them to the subject, body and
			// time views in that order.
			HashMap row = new HashMap();
			row.put("subject", message.getSecond());
			row.put("body", message.getThird());
			row.put("time", message.getDateText());
			rows.add(row);
		}
		messageListView.setAdapter(new SimpleAdapter(this, rows, R.layout.personcenter_message_item,
				new String[] { "subject", "body", "time" },
				new int[] { R.id.message_subject, R.id.message_body, R.id.message_time }));
		handler.post(new PersonCenterRefreshRunnable(this));
	}

	/** 操作菜单 (长按消息): 删除前先确认. */
	public final void onClick(DialogInterface dialog, int which) {
		// For example, with one header a long press at position 3 gives index 2. Only the first
		// operation (which == 0) with an index in range leads to the delete prompt.
		int index = selectedMessage - messageListView.getHeaderViewsCount();
		if (which != 0 || index < 0 || index >= messages.size()) {
			return;
		}
		new AlertDialog.Builder(this).setTitle(R.string.dialog_title).setMessage(R.string.message_delete_question)
				.setPositiveButton(R.string.message_delete,
						new DeleteMessageConfirmListener(this, ((MessageInfo) messages.get(index)).getFirst()))
				.setNegativeButton(R.string.cancel, new PersonCenterNoopListener(this))
				.setOnKeyListener(new PersonCenterKeyListener(this)).show();
	}

	/** SendMessageTask 的结果 (错误码文本, 没有应答时 null). */
	static void handleSendResult(TabPersonCenterActivity activity, Object result) {
		// "0" means success. null means there was no response, and any other text goes into the
		// failure message.
		if ("0".equals(result)) {
			activity.subjectInput.setText("");
			activity.bodyInput.setText("");
			ToastUtils.showToast(activity, activity.getString(R.string.message_sent));
			activity.loadMessages();
		} else {
			showFailure(activity, result);
		}
	}

	/** DeleteMessageTask 的结果. */
	static void handleDeleteResult(TabPersonCenterActivity activity, Object result) {
		if ("0".equals(result)) {
			ToastUtils.showToast(activity, activity.getString(R.string.message_deleted));
			activity.loadMessages();
		} else {
			showFailure(activity, result);
		}
	}

	private static void showFailure(TabPersonCenterActivity activity, Object result) {
		if (result == null) {
			ToastUtils.showNoConnectionToast(activity);
		} else {
			ToastUtils.showToast(activity, activity.getString(R.string.message_failed, result));
		}
	}

	/** 清除图片缓存 (内存和磁盘). */
	static void clearCache(TabPersonCenterActivity activity) {
		ImageLoader.getInstance().clearCache();
		new PersonCenterToastTimer(activity, ToastUtils.makeToast(activity, activity.getString(R.string.cache_cleared)))
				.start();
	}

	/** 注销: 回到登录页, 之后回到首页. */
	static void logout(TabPersonCenterActivity activity) {
		// Clearing shownUser makes the next logged-in resume reload everything. currentTab is set
		// to home before checking the login button, so the return after the login page goes to the
		// home page; the check reaches selectTab through TabMenuListener.
		activity.loginState.setLogout(true);
		activity.shownUser = null;
		TabMainActivity main = TabMainActivity.instance;
		if (main != null) {
			main.currentTab = main.homeTab;
			main.menuGroup.check(R.id.view_menu_login);
		}
	}
}
