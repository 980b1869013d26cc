/*
 * Entry screen. onCreate posts a message to SplashHandler after one second, and restart sends the
 * same message again at once. loadStartup clears startupDone and, when a network is present,
 * starts StartupDataTask with a listener that sets the flag and calls navigateNext. navigateNext
 * does nothing until that flag is set; after that it opens the guide on first launch or the main
 * tabs otherwise, and finishes this activity. With no network, or when the load fails, a retry
 * dialog is shown that cannot be cancelled.
 */
package com.hy.onlineedu.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.hy.onlineedu.R;
import com.hy.onlineedu.prefs.AppPreferences;
import com.hy.onlineedu.task.StartupDataTask;
import com.hy.onlineedu.util.NetworkUtils;

/**
 * 欢迎页 (程序入口): 加载启动数据 (免费课程等), 然后第一次启动进入引导页, 否则进入主界面.
 * 没有网络时显示重试对话框.
 */
public final class SplashActivity extends Activity {

	SplashHandler handler;
	/** 启动数据已加载. */
	boolean startupDone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		handler = new SplashHandler(this);
		handler.sendEmptyMessageDelayed(0, 1000);
	}

	/** 有网络时后台加载启动数据 (完成后 navigateNext), 否则显示重试对话框. */
	static void loadStartup(SplashActivity activity) {
		// The flag is reset at each attempt, so navigateNext stays inert until this attempt
		// reports success.
		activity.startupDone = false;
		if (!NetworkUtils.isNetworkConnected(activity)) {
			activity.showRetryDialog();
			return;
		}
		StartupDataTask task = new StartupDataTask(activity.getApplicationContext());
		task.setListener(new SplashStartupListener(activity));
		task.execute();
	}

	/** 重试: 重新加载启动数据. */
	static void restart(SplashActivity activity) {
		activity.handler.sendEmptyMessage(0);
	}

	/** 启动数据加载完后: 第一次启动进入引导页, 否则进入主界面. */
	final void navigateNext() {
		if (!startupDone) {
			return;
		}
		// It counts as a first launch when the stored first-start value is an empty string.
		boolean firstStart = AppPreferences.getAppFirstStart(this).length() == 0;
		startActivity(new Intent(this, firstStart ? GuideActivity.class : TabMainActivity.class));
		finish();
	}

	final void showRetryDialog() {
		new AlertDialog.Builder(this).setTitle(R.string.dialog_title).setMessage(R.string.no_connection)
				.setCancelable(false).setPositiveButton(R.string.retry, new SplashDialogClickListener(this))
				.show();
	}
}
