/*
 * Shows the registration result screen in the login tab; its back button asks the hosting activity
 * to switch to LoginFragment, identified by class name.
 */
package com.hy.onlineedu.ui.screen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.hy.onlineedu.R;
import com.hy.onlineedu.ui.TabLoginActivity;

public class RegisterResultFragment extends Fragment implements View.OnClickListener {

	private TabLoginActivity activity;
	private View rootView;
	private Button backButton;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the back button is registered with this listener; other ids match no case and do
		// nothing.
		case R.id.btnBack:
			activity.switchFragment(LoginFragment.class.getName());
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Assumes the host is a TabLoginActivity; any other host throws ClassCastException here.
		activity = (TabLoginActivity) getActivity();
		rootView = inflater.inflate(R.layout.reg_register_result, container,
				false);
		backButton = (Button) rootView.findViewById(R.id.btnBack);
		backButton.setOnClickListener(this);
		return rootView;
	}

}
