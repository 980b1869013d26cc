/*
 * Lists the last logged-in user's downloads as name and done or undone rows, finished ones first;
 * finishedCount marks where the unfinished ones begin. refresh rebuilds the list on every
 * onResume. A tap opens a dialog whose positive button plays a finished file or passes an
 * unfinished one to the host's addDownload, with the path built by filePath. The back button
 * switches the host to MoreFragment.
 */
package com.hy.onlineedu.ui.screen;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.hy.onlineedu.R;
import com.hy.onlineedu.download.LocalDataStore;
import com.hy.onlineedu.entity.LoginResult;
import com.hy.onlineedu.entity.MixedRecord;
import com.hy.onlineedu.prefs.AppPreferences;
import com.hy.onlineedu.ui.TabMoreActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的文件: 最近登录的用户下载的文件 (本地数据库 APP_Download). 已下载的点击后播放,
 * 未完成的点击后下载 (下载管理中显示进度).
 */
public class FileFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Cast in onCreateView, so the host must be a TabMoreActivity or a ClassCastException follows.
	 */
	TabMoreActivity activity;
	/** MixedRecord: 类型, 编号, 名称, 进度, 文件名, 地址; 已下载的在前 */
	ArrayList files = new ArrayList();
	/**
	 * Index of the first unfinished row; positions below it are finished.
	 */
	int finishedCount;
	/** 点击的文件 */
	MixedRecord selected;
	private ListView listView;
	private AlertDialog dialog;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnback:
			activity.switchFragment(MoreFragment.class.getName());
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = (TabMoreActivity) getActivity();
		View rootView = inflater.inflate(R.layout.sub_more_file, container, false);
		rootView.findViewById(R.id.btnback).setOnClickListener(this);
		listView = (ListView) rootView.findViewById(R.id.more_file_list);
		listView.setEmptyView(rootView.findViewById(R.id.more_file_empty));
		listView.setOnItemClickListener(this);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	/** 从本地数据库重新读出文件 */
	public final void refresh() {
		LocalDataStore store = new LocalDataStore(activity);
		LoginResult user = store.getLastLoginUser(activity);
		files = new ArrayList();
		// With no stored user the list stays empty and the empty view shows.
		if (user != null) {
			files.addAll(store.getFinishedDownloads(user.getUserId()));
			// Example: 3 finished and 2 unfinished give finishedCount 3, so rows 0 to 2 read done
			// and rows 3 to 4 undone.
			finishedCount = files.size();
			files.addAll(store.getUnfinishedDownloads(user.getUserId()));
		}
		ArrayList rows = new ArrayList();
		for (int i = 0; i < files.size(); i++) {
			HashMap row = new HashMap();
			row.put("name", ((MixedRecord) files.get(i)).getThird());
			row.put("status", getString(i < finishedCount ? R.string.more_file_done : R.string.more_file_undone));
			rows.add(row);
		}
		listView.setAdapter(new SimpleAdapter(activity, rows, R.layout.more_file_item, new String[] { "name",
				"status" }, new int[] { R.id.file_item_name, R.id.file_item_status }));
	}

	/** 点击文件: 已下载的问是否播放, 未完成的问是否下载 */
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		selected = (MixedRecord) files.get(position);
		String name = selected.getThird();
		// The record's fourth field is what filePath receives as the file name.
		String path = filePath(activity, selected.getFourth());
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setIcon(R.drawable.info).setTitle(name);
		if (position < finishedCount) {
			builder.setMessage(getString(R.string.more_play_question, name)).setPositiveButton(R.string.more_play,
					new PlayFileClickListener(this, path, name));
		} else {
			builder.setMessage(getString(R.string.more_download_question, name)).setPositiveButton(
					R.string.more_download, new DownloadConfirmListener(this, path, name, selected.getFifth()));
		}
		// Kept so startDownload can dismiss it; the cancel button has no listener and only closes
		// the dialog.
		dialog = builder.setNegativeButton(R.string.cancel, null).show();
	}

	final void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/** 下载点击的文件, 下载管理中显示进度 */
	static void startDownload(FileFragment host, String filePath, String fileName, String fileUrl) {
		host.dismissDialog();
		// Relies on selected being set by the tap that opened the dialog; its first two fields go
		// to addDownload with the URL, name and path.
		host.activity.addDownload(host.selected.getFirst(), host.selected.getSecond(), fileUrl, fileName, filePath);
	}

	/** 文件的保存位置: 同课程视频的下载, 在外部存储 (或设置的下载目录) 的 eduapp/download/course/ 下 */
	static String filePath(TabMoreActivity activity, String fileName) {
		String root = AppPreferences.getFileDownPath(activity);
		// An empty preference falls back to external storage; example: "" and "a.hyv" give
		// "/sdcard/eduapp/download/course/a.hyv" when the root is "/sdcard".
		if (root.length() == 0) {
			root = Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		return root + "/eduapp/download/course/" + fileName;
	}
}
