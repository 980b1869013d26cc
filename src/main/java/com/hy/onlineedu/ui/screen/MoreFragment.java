/*
 * Inflates the More menu and sends taps on its three entries to the hosting TabMoreActivity, which
 * either switches fragments by class name or shows the download view. A checkbox mirrors the
 * AppPreferences flag that allows downloading over mobile networks: it reads the flag when the
 * view is created and writes it on every change.
 */
package com.hy.onlineedu.ui.screen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.hy.onlineedu.R;
import com.hy.onlineedu.prefs.AppPreferences;
import com.hy.onlineedu.ui.TabMoreActivity;

/**
 * 更多菜单: 我的文件, 下载管理, 是否允许用移动网络下载, 联系管理员.
 */
public class MoreFragment extends Fragment implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	private TabMoreActivity activity;
	private View rootView;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more_files:
			activity.switchFragment(FileFragment.class.getName());
			break;
		case R.id.more_downloads:
			activity.showDownloadView(true);
			break;
		case R.id.more_conn_admin:
			activity.switchFragment(ConnAdminFragment.class.getName());
			break;
		}
	}

	public void onCheckedChanged(CompoundButton button, boolean checked) {
		// The new checkbox state is saved at once; there is no separate save step.
		AppPreferences.setAllow3gDownload(checked);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = (TabMoreActivity) getActivity();
		rootView = inflater.inflate(R.layout.sub_more, container, false);
		rootView.findViewById(R.id.more_files).setOnClickListener(this);
		rootView.findViewById(R.id.more_downloads).setOnClickListener(this);
		rootView.findViewById(R.id.more_conn_admin).setOnClickListener(this);
		CheckBox allow3g = (CheckBox) rootView.findViewById(R.id.more_allow_3g);
		// The saved value is applied before the listener is attached, so this first setChecked
		// does not write the preference back.
		allow3g.setChecked(AppPreferences.isAllow3gDownload(activity));
		allow3g.setOnCheckedChangeListener(this);
		return rootView;
	}

}
