/*
 * The main tab host keeps the bottom menu group and the page it shows in step: TabMenuListener
 * passes menu clicks to selectTab, which records the choice and brings that page's activity to the
 * front. onCreate stores the static instance and registers a WiFi state receiver. It starts a
 * daemon timer that posts poll messages through timerHandler, and then either shows the current
 * page or starts a version check that returns through handleVersionInfo. Dialogs open on whichever
 * page is in front. onDestroy undoes the timer, the receiver and the instance in that order.
 */
package com.hy.onlineedu.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RadioGroup;

import com.hy.onlineedu.R;
import com.hy.onlineedu.prefs.AppPreferences;
import com.hy.onlineedu.task.BackgroundTask;
import com.hy.onlineedu.util.ApkDownloader;
import com.hy.onlineedu.util.ApkVersion;

import java.util.Timer;

/**
 * 主界面: 下方的主菜单 (menuGroup) 打开各个页面, 保存登录状态, 检查新版本,
 * 定时检查是否需要登录, 监听 WiFi 状态.
 */
public final class TabMainActivity extends BaseTabActivity {

	/** 引导页已问过是否更新时为 true, 主界面不再检查新版本. */
	static final String EXTRA_UPDATE_ASKED = "update_asked";

	/**
	 * Other pages reach the host through this field and must allow for null. onDestroy clears it
	 * only if it still points to this activity, so a newer instance is not wiped by an older one.
	 */
	public static TabMainActivity instance;
	/** PollTimerTask 定时发消息 0 (检查登录); 消息 1 菜单回到 currentTab. */
	static Handler timerHandler;

	RadioGroup menuGroup;
	final UserSession userSession = UserSession.get();
	/**
	 * This is the same object as userSession, not a second session.
	 */
	final UserSession session = userSession;
	/**
	 * Set to true when a dialog is shown. While they are true, showLoginDialog and
	 * showLogoutDialog return at once, so repeated timer polls or clicks do not stack dialogs.
	 */
	boolean loginDialogShowing;
	boolean logoutDialogShowing;
	/** 登录后回到的页面: 最近显示的不是登录的页面 (菜单按钮 id). */
	int currentTab;
	final int homeTab = R.id.view_menu_home;
	/** 正在显示的页面 (菜单按钮 id). */
	int currentView;
	final int loginView = R.id.view_menu_login;
	/** 没有页面在前台时为 true. */
	boolean paused;
	/** 设置了下载目录时用它代替外部存储. */
	boolean useCustomPath;
	String customPath;
	ApkDownloader apkDownloader;
	ApkVersion versionInfo;
	/** selectTab 最近显示的页面. */
	private int shownTab;
	private AlertDialog loginDialog;
	private Timer timer;
	private WifiStateReceiver wifiReceiver;

	/**
	 * 菜单按钮 -> 页面.
	 * 没有页面的按钮显示主界面.
	 */
	static Class tabActivity(int menuId) {
		// Ids that have no page return null. showTab then targets TabMainActivity itself.
		switch (menuId) {
		case R.id.view_menu_home: return TabSelectSubjectActivity.class;
		case R.id.view_menu_news: return TabNewsActivity.class;
		case R.id.view_menu_free: return TabFreeSubjectActivity.class;
		case R.id.view_menu_login: return TabLoginActivity.class;
		case R.id.view_menu_personcenter: return TabPersonCenterActivity.class;
		case R.id.view_menu_more: return TabMoreActivity.class;
		default:
			return null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.main_home);
		menuGroup = menuBar;
		currentTab = homeTab;
		currentView = homeTab;
		shownTab = homeTab;
		customPath = AppPreferences.getFileDownPath(this);
		// An empty preference string means no custom download path.
		useCustomPath = customPath.length() > 0;

		wifiReceiver = new WifiStateReceiver(this);
		// The receiver is registered here and unregistered in onDestroy. The two calls must stay
		// paired, or the receiver leaks or the unregister call throws.
		registerReceiver(wifiReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
		timerHandler = new MainTimerHandler(this);
		timer = new Timer(true);
		// The first tick comes after 5000 ms and then one every 5000 ms. The timer is a daemon and
		// is cancelled in onDestroy.
		timer.schedule(new PollTimerTask(this), 5000, 5000);

		// When the splash page has already asked about updating, the version check is skipped and
		// the current page is shown straight away.
		if (getIntent().getBooleanExtra(EXTRA_UPDATE_ASKED, false)) {
			refreshMainView();
		} else {
			BackgroundTask.start(new MainVersionCallback(this));
		}
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		unregisterReceiver(wifiReceiver);
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/** 菜单选中 id 时: 已登录再点"登录"是注销 (先询问), 否则显示该页面. */
	final void selectTab(int id) {
		// Choosing the page already shown does nothing. This also absorbs the check event fired
		// when the menu is set back to a page.
		if (id == shownTab) {
			return;
		}
		// Logging in again while logged in means a logout request. shownTab stays as it was, so
		// the later message 1 can move the menu back.
		if (id == loginView && userSession.isLoggedIn()) {
			showLogoutDialog();
			// 菜单回到原来的页面 (check 结束后再改)
			timerHandler.sendEmptyMessage(1);
			return;
		}
		// The login page is never stored as currentTab, so after logging in the user returns to
		// the page they came from.
		if (id != loginView) {
			currentTab = id;
		}
		currentView = id;
		shownTab = id;
		showTab(id);
	}

	/** 把菜单按钮 id 对应的页面调到前台; 没有页面时是主界面自己. */
	final void showTab(int id) {
		Class tab = tabActivity(id);
		// With no page class, the host is started only when another activity is in front. If the
		// host is already in front, or nothing is, the call does nothing.
		if (tab != null || (front != null && front != this)) {
			startActivity(new Intent(this, tab == null ? TabMainActivity.class : tab)
					.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
		}
	}

	/** 重新显示当前页面. */
	final void refreshMainView() {
		showTab(currentView);
	}

	/** 检查新版本的结果: 有新版本时询问是否更新, 否则显示当前页面. */
	final void handleVersionInfo(Object result) {
		// A null result from ApkVersion.newer means there is no update to offer, so the current
		// page is shown directly.
		versionInfo = ApkVersion.newer(this, result);
		if (versionInfo == null) {
			refreshMainView();
			return;
		}
		// The dialog cannot be cancelled. Leaving it happens only through its two buttons or
		// MainUpdateKeyListener.
		new AlertDialog.Builder(this).setTitle(getString(R.string.update_title, versionInfo.getVersion()))
				.setMessage(versionInfo.getDescription()).setCancelable(false)
				.setPositiveButton(R.string.update_now, new ApkUpdateConfirmListener(this))
				.setNegativeButton(R.string.update_later, new ConditionalActionClickListener(this, true))
				.setOnKeyListener(new MainUpdateKeyListener(this)).show();
	}

	/** 对话框显示在前台的页面上. */
	private Context dialogContext() {
		// Falls back to the host when the front field is null.
		return front != null ? front : this;
	}

	final void showNoNetworkDialog() {
		new AlertDialog.Builder(dialogContext()).setTitle(R.string.dialog_title)
				.setMessage(R.string.no_connection)
				.setPositiveButton(R.string.ok, new MainDialogNoopClickListener(this))
				.setOnKeyListener(new MainNoNetworkKeyListener(this)).show();
	}

	/** 未登录时打开个人中心: 询问是否登录 (取消后不再询问). */
	final void showLoginDialog() {
		// Checks both the flag and the live dialog, so a login prompt that is still visible is not
		// shown twice.
		if (loginDialogShowing || (loginDialog != null && loginDialog.isShowing())) {
			return;
		}
		loginDialogShowing = true;
		loginDialog = new AlertDialog.Builder(dialogContext()).setTitle(R.string.dialog_title)
				.setMessage(R.string.login_message)
				.setPositiveButton(R.string.menu_login, new MainLoginConfirmListener(this))
				.setNegativeButton(R.string.cancel, new MainDialogCancelListener(this))
				.setOnKeyListener(new MainDialogBackKeyListener(this)).show();
	}

	final void showLogoutDialog() {
		if (logoutDialogShowing) {
			return;
		}
		logoutDialogShowing = true;
		new AlertDialog.Builder(dialogContext()).setTitle(R.string.dialog_title)
				.setMessage(R.string.logout_message).setCancelable(false)
				.setPositiveButton(R.string.logout, new MainLogoutConfirmListener(this))
				.setNegativeButton(R.string.cancel, new MainDialogDismissListener(this))
				.setOnKeyListener(new MainDialogKeyListener(this)).show();
	}

	/**
	 * 登录成功 (LoginAndSaveTask 的后台线程调用): 记下登录状态, 回到登录前的页面.
	 */
	public void onUserLogin() {
		// Only the flag and a handler message happen here. Moving the menu is left to timerHandler
		// rather than done on the calling background thread.
		userSession.setLoggedIn(true);
		timerHandler.sendEmptyMessage(1);
	}
}
