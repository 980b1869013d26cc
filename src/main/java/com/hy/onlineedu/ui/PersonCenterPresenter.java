/*
 * Picks one of three outcomes from the network state at call time: a no-connection toast, a plain
 * question on WiFi, or a mobile-data warning. Both dialogs use the section's fourth field as the
 * title. They pass on the same key that MySchoolFragment uses to build course file paths, and each
 * dialog has its own confirm, cancel and key listeners.
 */
package com.hy.onlineedu.ui;

import android.app.AlertDialog;

import com.hy.onlineedu.R;
import com.hy.onlineedu.entity.FlaggedDatedRecord;
import com.hy.onlineedu.util.NetworkUtils;
import com.hy.onlineedu.view.ToastUtils;

/**
 * 个人中心课节下载的询问: WiFi 下直接询问, 移动网络下提醒流量; 确定后由 addSectionDownload
 * 加入下载.
 */
final class PersonCenterPresenter {
	final TabPersonCenterActivity activity;

	PersonCenterPresenter(TabPersonCenterActivity activity) {
		this.activity = activity;
	}

	final void askDownload(FlaggedDatedRecord section) {
		String key = MySchoolFragment.sectionKey(section);
		String title = section.getFourth();
		// Connectivity is tested first; WiFi is checked only once some connection exists.
		if (!NetworkUtils.isNetworkConnected(activity)) {
			ToastUtils.showNoConnectionToast(activity);
		} else if (NetworkUtils.isWifiConnected(activity)) {
			new AlertDialog.Builder(activity).setTitle(title)
					.setMessage(activity.getString(R.string.section_download_question, title))
					.setPositiveButton(R.string.section_download, new PersonCenterConfirmClickListener(this, section, key, title))
					.setNegativeButton(R.string.cancel, new PersonCenterCancelClickListener(this))
					.setOnKeyListener(new PersonCenterDownloadKeyListener(this)).show();
		} else {
			// Any connected network that is not WiFi lands here.
			new AlertDialog.Builder(activity).setTitle(title)
					.setMessage(activity.getString(R.string.section_download_mobile, title))
					.setPositiveButton(R.string.section_download, new PersonCenterMobileConfirmClickListener(this, section, key, title))
					.setNegativeButton(R.string.cancel, new PersonCenterDismissClickListener(this))
					.setOnKeyListener(new PersonCenterMobileDownloadKeyListener(this)).show();
		}
	}
}
