/*
 * Lists a chosen subject's sections from the local data store and opens a section in HyFPlayer
 * when a usable local file exists. Both buttons build the file path from the section's first three
 * fields and differ only in the download or copy folder. The download button also requires a
 * stored progress of 100; otherwise it hands the section to PersonCenterPresenter to ask about
 * downloading. showSections needs onCreateView to have run first, since it uses the views and
 * presenter created there.
 */
package com.hy.onlineedu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.entity.FlaggedDatedRecord;
import com.hy.onlineedu.entity.LoginResult;
import com.hy.onlineedu.player.HyFPlayer;
import com.hy.onlineedu.view.ToastUtils;

import java.io.File;

/**
 * 个人中心的课节下载: 最近打开的课程的课节 (SectionItemAdapter), 每节可下载 (已下载的播放)
 * 或导入 (播放复制到 copy 目录的文件).
 */
public final class MySchoolFragment extends Fragment {

	TabPersonCenterActivity activity;
	/** 登录的用户. */
	LoginResult accountInfo;
	PersonCenterPresenter presenter;
	private TextView titleView;
	private ListView sectionList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = (TabPersonCenterActivity) getActivity();
		presenter = new PersonCenterPresenter(activity);
		View view = inflater.inflate(R.layout.personcenter_myschool, container, false);
		titleView = (TextView) view.findViewById(R.id.myschool_title);
		sectionList = (ListView) view.findViewById(R.id.myschool_sectionItemsListView);
		return view;
	}

	/** 显示科目的课节 (本地数据库). */
	final void showSections(int subjectId, String name) {
		// Read again on every call, so the account is the latest login at display time.
		accountInfo = activity.localDataStore.getLastLoginUser(activity);
		titleView.setText(getString(R.string.myschool_title, name));
		sectionList.setAdapter(new SectionItemAdapter(this, activity,
				activity.localDataStore.getLectureSectionsBySubject(Integer.toString(subjectId))));
	}

	/** 课程文件: folder 为 "download" 或 "copy" (与 SectionItemView 同一规则). */
	static File courseFile(String folder, FlaggedDatedRecord section) {
		String root = Environment.getExternalStorageDirectory().getAbsolutePath();
		// The custom root applies only while a main activity instance exists with useCustomPath
		// set; otherwise the root is external storage.
		if (TabMainActivity.instance != null && TabMainActivity.instance.useCustomPath) {
			root = TabMainActivity.instance.customPath;
		}
		// Example: fields 3, 2 and 15 with folder copy give
		// root/eduapp/copy/course/SUB3CHA2SEC15.hyv.
		return new File(root + "/eduapp/" + folder + "/course/" + sectionKey(section) + ".hyv");
	}

	static String sectionKey(FlaggedDatedRecord section) {
		return "SUB" + section.getFirst() + "CHA" + section.getSecond() + "SEC" + section.getThird();
	}

	private static boolean playable(File file) {
		// A file of 512000 bytes or less counts as not playable, the same as a missing file.
		return file.exists() && file.length() > 512 * 1000;
	}

	private void play(File file, String title) {
		activity.startActivity(new Intent(activity, HyFPlayer.class).putExtra("filepath", file.getAbsolutePath())
				.putExtra("filename", title));
	}

	/** 下载按钮: 已下载的播放, 否则询问是否下载 (PersonCenterPresenter). */
	static void startDownload(MySchoolFragment fragment, String userId, FlaggedDatedRecord section) {
		File file = courseFile("download", section);
		// Both checks must pass, so a progress of 100 with a missing or too-small file still leads
		// to the download question.
		if (fragment.activity.localDataStore.getDownloadProgress("subject", section.getThird()) == 100
				&& playable(file)) {
			fragment.play(file, section.getFourth());
		} else {
			fragment.presenter.askDownload(section);
		}
	}

	/** 导入按钮: 播放复制到 copy 目录的文件, 没有则提示复制到哪里. */
	static void startImport(MySchoolFragment fragment, String userId, FlaggedDatedRecord section) {
		File file = courseFile("copy", section);
		if (playable(file)) {
			fragment.play(file, section.getFourth());
		} else {
			ToastUtils.showToast(fragment.activity,
					fragment.getString(R.string.section_import_hint, file.getAbsolutePath()));
		}
	}
}
