/*
 * Shows a static screen in the More tab whose only action is a back button; tapping it asks the
 * hosting activity to switch back to MoreFragment, identified by class name.
 */
package com.hy.onlineedu.ui.screen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.hy.onlineedu.R;
import com.hy.onlineedu.ui.TabMoreActivity;

public class ConnAdminFragment extends Fragment implements View.OnClickListener {

	private TabMoreActivity activity;
	private View rootView;
	private Button backButton;
	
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
		// The cast assumes the host is a TabMoreActivity; any other host throws ClassCastException
		// here, before the layout is inflated.
		activity = (TabMoreActivity) getActivity();
		rootView = inflater.inflate(R.layout.sub_more_conn_admin, container,
				false);
		backButton = (Button) rootView.findViewById(R.id.btnback);
		backButton.setOnClickListener(this);
		return rootView;
	}

}
