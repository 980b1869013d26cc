/*
 * Runs the "More" page: a fragment area that switches by class name, plus a download manager panel
 * shown over it. The panel has a two-page ViewPager, with in-progress rows on page 0 and finished
 * rows on page 1. addDownload creates a DownloadItem, stores it in downloadItems by file name and
 * starts it. onDownloadFinished moves the row to the finished page. deleteDownload stops the task,
 * removes the file and its records, and drops the row. Each change calls refreshDownloadView so
 * the page titles show the current row counts.
 */
package com.hy.onlineedu.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.download.DownloadDao;
import com.hy.onlineedu.download.LocalDataStore;
import com.hy.onlineedu.imageloader.DownloadTask;
import com.hy.onlineedu.ui.screen.FileFragment;
import com.hy.onlineedu.ui.screen.MoreFragment;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 更多页面: 按类名切换的 Fragment (更多菜单, 我的文件, 联系管理员), 和盖在上面的下载管理
 * (两页: 正在下载, 已完成; 每个文件一行 DownloadItem).
 */
public final class TabMoreActivity extends BaseTabActivity implements View.OnClickListener {

	/** 下载管理的两页 */
	ArrayList<View> pageViews = new ArrayList<View>();
	/**
	 * Rounds to whole numbers, for example 37.6 becomes "38".
	 */
	final DecimalFormat percentFormat = new DecimalFormat("0");
	LocalDataStore downloadDb;
	/** 后台下载任务, 键是文件名称; 增删时锁 downloadLock */
	final HashMap<String, DownloadTask> downloadTasks = new HashMap<String, DownloadTask>();
	/**
	 * Only changes to downloadTasks are made under this lock. downloadItems is changed without it.
	 */
	final Object downloadLock = new Object();
	/** 下载管理中的行, 键是文件名称 */
	final HashMap<String, DownloadItem> downloadItems = new HashMap<String, DownloadItem>();
	/** 正在显示的 Fragment 的类名 */
	String currentFragment;
	private View downloadView;
	private ViewGroup downloadingList;
	private ViewGroup finishedList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_more);
		downloadDb = new LocalDataStore(this);
		downloadView = findViewById(R.id.more_download);
		findViewById(R.id.more_download_back).setOnClickListener(this);
		// Page 0 holds the in-progress list and page 1 the finished list. refreshDownloadView and
		// the two list fields depend on this order.
		for (int i = 0; i < 2; i++) {
			pageViews.add(getLayoutInflater().inflate(R.layout.more_download_page, null));
		}
		downloadingList = (ViewGroup) pageViews.get(0).findViewById(R.id.download_page_list);
		finishedList = (ViewGroup) pageViews.get(1).findViewById(R.id.download_page_list);
		ViewPager pager = (ViewPager) findViewById(R.id.more_download_pager);
		pager.setAdapter(new MorePagerAdapter(this));
		pager.setOnPageChangeListener(new MorePageChangeListener(this));
		// Sets both titles while both lists are still empty, so they start with a count of 0.
		refreshDownloadView();
		switchFragment(MoreFragment.class.getName());
	}

	/** 按类名显示本页的一个 Fragment */
	public final void switchFragment(String className) {
		// Recorded so the back key can tell whether the menu fragment is already showing.
		currentFragment = className;
		// Any fragment switch also hides the download panel.
		showDownloadView(false);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.more_content, Fragment.instantiate(this, className)).commit();
	}

	/** 显示或关上下载管理; 关上时我的文件重新读出 (下载可能已完成) */
	public final void showDownloadView(boolean show) {
		downloadView.setVisibility(show ? View.VISIBLE : View.GONE);
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.more_content);
		// Refreshes only when the FileFragment's view exists, so a fragment that is not yet
		// created is not touched.
		if (!show && fragment instanceof FileFragment && fragment.getView() != null) {
			((FileFragment) fragment).refresh();
		}
	}

	/** 下载管理的返回按钮 */
	public final void onClick(View v) {
		showDownloadView(false);
	}

	/** 返回键: 先关上下载管理, 再回到更多菜单, 最后询问是否退出 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key works in stages: first close the panel, then return to MoreFragment, and
		// only then fall through to the base behaviour.
		if (keyCode == KeyEvent.KEYCODE_BACK && downloadView.getVisibility() == View.VISIBLE) {
			showDownloadView(false);
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK && !MoreFragment.class.getName().equals(currentFragment)) {
			switchFragment(MoreFragment.class.getName());
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 下载一个文件 (本地数据库 APP_Download 中的 type, id): 在下载管理中加一行并开始 (有断点记录时接着下载).
	 * 正在下载的文件不再加.
	 */
	public final void addDownload(String type, String id, String url, String name, String path) {
		// Rows are keyed by file name. A name that is already present, whether in progress or
		// finished, is not added again; the call then only updates the titles and opens the panel.
		if (!downloadItems.containsKey(name)) {
			DownloadItem item = new DownloadItem(this, url, name, path, type, id);
			downloadItems.put(name, item);
			downloadingList.addView(item.view);
			// The row is put into the list before start, so progress updates have a view to draw
			// on.
			item.start();
		}
		refreshDownloadView();
		showDownloadView(true);
	}

	/** 两页的标题: 文件数 */
	final void refreshDownloadView() {
		((TextView) pageViews.get(0).findViewById(R.id.download_page_title)).setText(getString(
				R.string.more_downloading_title, downloadingList.getChildCount()));
		((TextView) pageViews.get(1).findViewById(R.id.download_page_title)).setText(getString(
				R.string.more_finished_title, finishedList.getChildCount()));
	}

	static String getLogTag() {
		return "TabMoreActivity";
	}

	/** 下载完成: 这一行移到"已完成"一页, 并告诉用户 */
	static void onDownloadFinished(TabMoreActivity activity, String fileName) {
		DownloadItem item = activity.downloadItems.get(fileName);
		// Moves the row only if it is still in the in-progress list, so a second finish report
		// does not move it twice. The completion dialog is shown either way.
		if (item != null && item.view.getParent() == activity.downloadingList) {
			activity.downloadingList.removeView(item.view);
			activity.finishedList.addView(item.view);
			activity.refreshDownloadView();
		}
		new AlertDialog.Builder(activity).setIcon(R.drawable.download_icon_finish).setTitle(R.string.down_complete)
				.setMessage(activity.getString(R.string.more_finished_message, fileName))
				.setPositiveButton(R.string.ok, new MoreDialogNoopListener(activity)).show();
	}

	/** 文件大小的文字, 如 "512 B", "12.5 KB", "1.2 MB" */
	final String formatSize(int size) {
		// For example, 512 gives "512 B", 12800 gives 12800/1024 = "12.5 KB", and 1572864 gives
		// "1.5 MB". Anything at or above 1024*1024 is shown in MB.
		if (size < 1024) {
			return size + " B";
		}
		DecimalFormat format = new DecimalFormat("0.0");
		if (size < 1024 * 1024) {
			return format.format(size / 1024.0) + " KB";
		}
		return format.format(size / (1024.0 * 1024.0)) + " MB";
	}

	/** 长按下载行的对话框: 文件的名称, 大小和地址; 可删除 */
	final Dialog createItemDialog(TabMoreActivity activity, String url, String name, String size, String type) {
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.more_item_dialog);
		((TextView) dialog.findViewById(R.id.more_item_title)).setText(name);
		String info = url;
		// A size of "0" shows only the URL. Any other value must be a decimal integer string, or
		// parseInt throws.
		if (!size.equals("0")) {
			info = getString(R.string.more_item_size, formatSize(Integer.parseInt(size))) + "\n" + url;
		}
		((TextView) dialog.findViewById(R.id.more_item_info)).setText(info);
		dialog.findViewById(R.id.more_item_x).setOnClickListener(new MoreDialogDismissListener(activity, dialog));
		dialog.findViewById(R.id.more_item_close).setOnClickListener(new MoreDialogCloseListener(activity, dialog));
		dialog.findViewById(R.id.more_item_delete).setOnClickListener(
				new DownloadDeleteClickListener(activity, dialog, name, type));
		return dialog;
	}

	/** 询问是否删除 */
	final void confirmDelete(String name, String type) {
		new AlertDialog.Builder(this).setIcon(R.drawable.info).setTitle(R.string.confirm_wanring)
				.setMessage(getString(R.string.more_delete_question, name))
				.setPositiveButton(R.string.quit_button_ok, new DownloadDeleteConfirmListener(this, name, type))
				.setNegativeButton(R.string.quit_button_cancel, new MoreDialogCancelListener(this))
				.setOnKeyListener(new MoreDialogKeyListener(this)).show();
	}

	/** 删除一个下载: 停止任务, 删除文件, 断点记录和本地数据库中的下载, 去掉这一行 */
	final void deleteDownload(String name, String type) {
		// The row is taken out of the map first. An unknown name returns before anything else is
		// touched.
		DownloadItem item = downloadItems.remove(name);
		if (item == null) {
			return;
		}
		// The task is removed and released under the same lock that guards its insertion.
		synchronized (downloadLock) {
			DownloadTask task = downloadTasks.remove(name);
			if (task != null) {
				task.release();
			}
		}
		// Removes the saved file, then its resume record, then the local download entry, all keyed
		// by the row's savePath and objectId.
		new File(item.savePath).delete();
		new DownloadDao(this).deleteInfo(item.savePath, 0);
		downloadDb.deleteDownload(type, item.objectId);
		((ViewGroup) item.view.getParent()).removeView(item.view);
		refreshDownloadView();
	}
}
