/*
 * Shows swipeable intro pages and, while they are visible, checks the server for a newer app
 * version in the background. GuideVersionCallback stores that result in updateInfo. The start
 * button on the last page calls enterApp, which either finishes the guide or first shows an update
 * dialog. The outcome depends on timing: a tap before the check completes finds updateInfo still
 * null and goes straight to the main screen.
 */
package com.hy.onlineedu.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.hy.onlineedu.R;
import com.hy.onlineedu.prefs.AppPreferences;
import com.hy.onlineedu.task.BackgroundTask;
import com.hy.onlineedu.util.ApkDownloader;
import com.hy.onlineedu.util.ApkVersion;

import java.util.ArrayList;

/**
 * 第一次启动的引导页: 几页介绍, 最后一页"开始体验"; 有新版本时先询问是否更新.
 */
public final class GuideActivity extends Activity {

	/**
	 * Array order is display order, and the start button is looked up only in the last page's
	 * layout.
	 */
	private static final int[] PAGES = { R.layout.guide_page1, R.layout.guide_page2, R.layout.guide_page3 };

	ViewPager pager;
	ApkDownloader apkDownloader;
	/** 服务器上更新的版本; 没有时为 null. */
	ApkVersion updateInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		ArrayList views = new ArrayList();
		for (int page : PAGES) {
			views.add(getLayoutInflater().inflate(page, null));
		}
		((View) views.get(PAGES.length - 1)).findViewById(R.id.guide_start)
				.setOnClickListener(new GuideStartClickListener(this));
		pager = (ViewPager) findViewById(R.id.guide_pager);
		pager.setAdapter(new GuidePagerAdapter(this, views));
		BackgroundTask.start(new GuideVersionCallback(this));
	}

	/** "开始体验": 有新版本时先询问是否更新, 否则结束引导. */
	final void enterApp() {
		if (updateInfo == null) {
			finishGuide();
			return;
		}
		new AlertDialog.Builder(this).setTitle(getString(R.string.update_title, updateInfo.getVersion()))
				.setMessage(updateInfo.getDescription()).setCancelable(false)
				.setPositiveButton(R.string.update_now, new ApkDownloadClickListener(this))
				.setNegativeButton(R.string.update_later, new GuideDialogClickListener(this)).show();
	}

	/** 引导结束, 以后启动不再显示; 进入主界面. */
	final void finishGuide() {
		AppPreferences.setAppFirstStart("1");
		// The extra is true whenever a newer version was known, whichever dialog button led here.
		startActivity(new Intent(this, TabMainActivity.class)
				.putExtra(TabMainActivity.EXTRA_UPDATE_ASKED, updateInfo != null));
		finish();
	}
}
