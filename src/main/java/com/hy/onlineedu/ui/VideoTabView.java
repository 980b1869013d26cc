/*
 * A subject's video tab. Chapters are read from the local store at once and synced from the server
 * only when none are stored. openVideo makes selectedVideo the current chapter and shows its
 * sections, then shows them again after SectionSyncTask succeeds. A section's file is named from
 * its subject, chapter and section ids and kept in a download or copy folder. downloadSection
 * plays a finished download or, depending on the network, offers download or online play.
 * handleSection records and starts a download, and onSectionDownloaded marks or deletes that
 * record and redraws.
 */
package com.hy.onlineedu.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.ListView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.download.LocalDataStore;
import com.hy.onlineedu.entity.DatedStringRecord;
import com.hy.onlineedu.entity.FlaggedDatedRecord;
import com.hy.onlineedu.entity.LoginResult;
import com.hy.onlineedu.player.HyFPlayer;
import com.hy.onlineedu.player.HySubPlayer;
import com.hy.onlineedu.task.BackgroundTask;
import com.hy.onlineedu.task.SectionSyncTask;
import com.hy.onlineedu.util.NetworkUtils;
import com.hy.onlineedu.view.RefreshListView;
import com.hy.onlineedu.view.RefreshListener;
import com.hy.onlineedu.view.Refreshable;
import com.hy.onlineedu.view.ToastUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 科目的视频标签页：上方为章节列表（下拉刷新），点选章节后下方列出其课节。
 * 课节可下载到下载目录、播放已下载或复制来的文件，或在线播放。
 */
public final class VideoTabView extends BaseView implements RefreshListener, Refreshable {
	/**
	 * Subject whose chapters reloadData reads.
	 */
	private final int subjectId;
	private final String subjectName;
	private TabTitleListener tabTitleListener;
	/** 本地数据：章节、课节和下载记录 */
	final LocalDataStore downloadRecords;
	/** 章节列表 */
	RefreshListView videoListView;
	private ListView sectionListView;
	ArrayList chapterList = new ArrayList();
	/** 与 chapterList 为同一列表 */
	ArrayList videoList = chapterList;
	/**
	 * Chapter whose sections reload() redraws; its second field is used as the chapter id.
	 */
	DatedStringRecord currentChapter;
	/**
	 * openVideo copies this into currentChapter, so it must be set first.
	 */
	DatedStringRecord selectedVideo;
	Refreshable refreshHelper = this;
	VideoTabView reloadView = this;
	/** 在线播放器 */
	HySubPlayer player;

	public VideoTabView(Context context, int subjectId, String subjectName) {
		super(context);
		this.subjectId = subjectId;
		this.subjectName = subjectName;
		this.downloadRecords = new LocalDataStore(context);
		init();
	}

	public final void setTabTitleListener(TabTitleListener listener) {
		this.tabTitleListener = listener;
	}

	@Override
	protected final void initViews() {
		setOrientation(VERTICAL);
		setContentView(R.layout.sub_videoplay);
		videoListView = (RefreshListView) findViewById(R.id.videoplay_chapterlistView);
		videoListView.setRefreshListener(this);
		videoListView.setOnItemClickListener(new VideoChapterItemClickListener(this));
		sectionListView = (ListView) findViewById(R.id.myschool_sectionItemsListView);
		// Stored chapters are shown first; a server sync starts only when the store has none.
		reloadData(this);
		if (chapterList.size() == 0) {
			loadVideoList(this);
		}
	}

	/** 从本地数据库读出本科目的章节并显示 */
	static void reloadData(VideoTabView view) {
		// The list is replaced, not refilled, so videoList is reassigned to stay the same object.
		view.chapterList = view.downloadRecords.getLectureChapters(view.subjectId);
		view.videoList = view.chapterList;
		view.videoListView.setAdapter(new VideoChapterAdapter(view, view.context, view.chapterList));
	}

	/** 从服务器同步章节后重新显示 */
	static void loadVideoList(VideoTabView view) {
		BackgroundTask.start(new VideoChapterSyncCallback(view));
	}

	static void openVideo(VideoTabView view, String chapterId) {
		view.currentChapter = view.selectedVideo;
		view.loadChapter(chapterId);
	}

	/** 显示章节的课节，并从服务器同步后再显示一次 */
	final void loadChapter(String chapterId) {
		// Local sections show immediately, and the listener redraws them when the sync returns 0.
		showSections(chapterId);
		SectionSyncTask task = new SectionSyncTask(context, chapterId, 0);
		task.setListener(new VideoSectionSyncListener(this, chapterId));
		task.execute();
	}

	final void showSections(String chapterId) {
		// chapterId must be numeric, or parseInt throws NumberFormatException.
		ArrayList sections = downloadRecords.getLectureSectionsByChapter(Integer.parseInt(chapterId));
		sectionListView.setAdapter(new SectionListAdapter(this, context, sections));
	}

	/** 重新显示当前章节的课节（下载完成后） */
	final void reload() {
		// Before any chapter is opened this does nothing.
		if (currentChapter != null) {
			showSections(currentChapter.getSecond());
		}
	}

	@Override
	public final void onRefresh() {
		// The posted runnable ends the refresh state and starts a chapter sync.
		post(new VideoRefreshRunnable(this));
	}

	@Override
	public final void onLoadMore() {
		post(new VideoRefreshTask(this));
	}

	@Override
	public final void refresh() {
		// Only ends the refresh state; nothing is loaded.
		videoListView.onRefreshComplete();
	}

	/** 课程文件目录：folder 为 "download" 或 "copy"（SectionItemView 用同一规则） */
	private static File courseFile(String folder, String key) {
		String root = Environment.getExternalStorageDirectory().getAbsolutePath();
		// The main activity's custom path replaces the external storage root; example: "/sdcard",
		// "download" and "SUB3CHA7SEC12" give "/sdcard/eduapp/download/course/SUB3CHA7SEC12.hyv".
		if (TabMainActivity.instance.useCustomPath) {
			root = TabMainActivity.instance.customPath;
		}
		return new File(root + "/eduapp/" + folder + "/course/" + key + ".hyv");
	}

	private static String sectionKey(FlaggedDatedRecord section) {
		// Example: fields 3, 7 and 12 give "SUB3CHA7SEC12".
		return "SUB" + section.getFirst() + "CHA" + section.getSecond() + "SEC" + section.getThird();
	}

	private void playFile(File file, String title) {
		Intent intent = new Intent(activity, HyFPlayer.class);
		// HyFPlayer receives the absolute path as "filepath" and the title as "filename".
		intent.putExtra("filepath", file.getAbsolutePath());
		intent.putExtra("filename", title);
		activity.startActivity(intent);
	}

	/** 下载按钮：已下载则播放，否则询问下载或在线播放 */
	final void downloadSection(String chapterName, FlaggedDatedRecord section) {
		String key = sectionKey(section);
		String title = section.getFourth();
		File file = courseFile("download", key);
		// Counts as downloaded only when progress is 100, the file exists and it is over 512,000
		// bytes; a 400,000-byte file with progress 100 still opens the dialog.
		if (downloadRecords.getDownloadProgress("subject", section.getThird()) == 100 && file.exists()
				&& file.length() > 512 * 1000) {
			playFile(file, title);
		} else if (!NetworkUtils.isNetworkConnected(activity)) {
			new AlertDialog.Builder(activity).setTitle(chapterName).setMessage(R.string.no_connection)
					.setPositiveButton(R.string.ok, new CancelClickListener(this))
					.setOnKeyListener(new IgnoreKeyListener(this)).show();
		} else if (NetworkUtils.isWifiConnected(activity)) {
			new AlertDialog.Builder(activity).setTitle(chapterName).setMessage(title)
					.setPositiveButton(R.string.video_download, new SectionActionClickListener(this, section, key, title))
					.setNeutralButton(R.string.video_play_online, new SectionPlayOnlineListener(this, section, key, title))
					.setNegativeButton(R.string.video_cancel, new VideoDialogCancelListener(this))
					.setOnKeyListener(new VideoDialogBackKeyListener(this)).show();
		} else {
			new AlertDialog.Builder(activity).setTitle(chapterName)
					.setMessage(context.getString(R.string.video_mobile_network, title))
					.setPositiveButton(R.string.video_download, new SectionActionConfirmListener(this, section, key, title))
					.setNeutralButton(R.string.video_play_online, new VideoMobilePlayOnlineListener(this, section, key, title))
					.setNegativeButton(R.string.video_cancel, new VideoDialogDismissListener(this))
					.setOnKeyListener(new VideoDialogKeyListener(this)).show();
		}
	}

	/** 下载课节文件到下载目录 */
	final void handleSection(String sectionId, String key, String title, String url) {
		File file = courseFile("download", key);
		LoginResult user = downloadRecords.getLastLoginUser(context);
		// The record goes under the last login user's id, or null when none is stored, before the
		// download task starts.
		downloadRecords.saveDownload(user == null ? null : user.getUserId(), "subject", sectionId, title, file.getName(),
				url);
		new VideoToastTimer(this, ToastUtils.makeToast(activity, context.getString(R.string.video_download_started, title)))
				.start();
		// The thread-pool executor lets several section downloads run at once instead of queuing
		// on AsyncTask's serial executor.
		new SectionDownloadTask(this, sectionId, url, file).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/** SectionDownloadTask 结束：error 为 null 表示成功 */
	final void onSectionDownloaded(String sectionId, String error) {
		if (error == null) {
			// The reload is posted so the sections redraw with the finished state.
			downloadRecords.markDownloadComplete("subject", sectionId);
			post(new VideoReloadRunnable(this));
		} else {
			// Deleting the record lets the section be offered for download again.
			downloadRecords.deleteDownload("subject", sectionId);
			new AlertDialog.Builder(activity).setTitle(subjectName)
					.setMessage(context.getString(R.string.video_download_failed, error))
					.setPositiveButton(R.string.ok, new DismissClickListener(this))
					.setOnKeyListener(new VideoDownloadFailedKeyListener(this)).show();
		}
	}

	/** 在线播放 */
	final void requestVideo(String sectionId, String key, String title, String url) {
		// The player is stored before VideoPlayerRunnable is posted.
		player = new HySubPlayer(activity, sectionId, url);
		post(new VideoPlayerRunnable(this));
	}

	/** 导入按钮：播放复制到 copy 目录的文件，没有则提示复制到哪里 */
	final void importSection(String chapterName, FlaggedDatedRecord section) {
		File file = courseFile("copy", sectionKey(section));
		// Same 512,000-byte rule as for downloads, but no download record is checked.
		if (file.exists() && file.length() > 512 * 1000) {
			playFile(file, section.getFourth());
		} else {
			new ToastCountdownTimer(this, ToastUtils.makeToast(activity,
					context.getString(R.string.video_import_hint, file.getAbsolutePath()))).start();
		}
	}
}
