/*
 * Builds the login and register form, fills in the last user's name and saved password from
 * LocalDataStore, and on a button tap starts LoginAndSaveTask or RegisterTask with the entered
 * values. Each task reports back through a small listener object (LoginDoneListener or
 * RegisterDoneListener) that calls onLogin or onRegister here. Both callbacks close the wait
 * indicator shown before the task started. The trimmed user name is kept in a field between the
 * tap and onLogin, where a success publishes it to TabLoginActivity.userName.
 */
package com.hy.onlineedu.ui.screen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.hy.onlineedu.R;
import com.hy.onlineedu.download.LocalDataStore;
import com.hy.onlineedu.entity.LoginResult;
import com.hy.onlineedu.task.LoginAndSaveTask;
import com.hy.onlineedu.task.RegisterTask;
import com.hy.onlineedu.ui.TabLoginActivity;
import com.hy.onlineedu.view.ToastUtils;

/**
 * 登录表单: 用户名和密码 (填上次登录的用户), 登录或注册 (注册时可填邮箱和手机).
 * 登录成功后 LoginAndSaveTask 通知主界面; 注册成功显示 RegisterResultFragment.
 */
public final class LoginFragment extends Fragment implements View.OnClickListener {

	private TabLoginActivity activity;
	private EditText userNameText;
	private EditText passwordText;
	private EditText mailText;
	private EditText phoneText;
	/**
	 * Set in onClick and read in onLogin, so it always holds the name from the latest tap.
	 */
	private String userName;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = (TabLoginActivity) getActivity();
		View rootView = inflater.inflate(R.layout.reg_login, container, false);
		userNameText = (EditText) rootView.findViewById(R.id.edtUserName);
		passwordText = (EditText) rootView.findViewById(R.id.edtPassword);
		mailText = (EditText) rootView.findViewById(R.id.edtMail);
		phoneText = (EditText) rootView.findViewById(R.id.edtPhone);
		rootView.findViewById(R.id.btnLogin).setOnClickListener(this);
		rootView.findViewById(R.id.btnRegister).setOnClickListener(this);

		LocalDataStore store = new LocalDataStore(activity);
		LoginResult last = store.getLastLoginUser(activity);
		// The form is filled only when a last user with a name exists; otherwise both fields keep
		// their layout defaults.
		if (last != null && last.getUserName() != null) {
			userNameText.setText(last.getUserName());
			passwordText.setText(store.getUserPassword(last.getUserName()));
		}
		return rootView;
	}

	@Override
	public final void onClick(View v) {
		// Only the name is trimmed; the password is sent exactly as typed. Both buttons pass this
		// empty check first, so registering also needs a name and a password.
		userName = userNameText.getText().toString().trim();
		String password = passwordText.getText().toString();
		if (userName.length() == 0 || password.length() == 0) {
			ToastUtils.showToast(activity, activity.getString(R.string.login_empty));
			return;
		}
		if (v.getId() == R.id.btnLogin) {
			activity.showWait(R.string.login_waiting);
			LoginAndSaveTask task = new LoginAndSaveTask(activity.getApplicationContext(), userName, password);
			task.setListener(new LoginDoneListener(this));
			task.execute();
		} else {
			// Only btnLogin and btnRegister get this listener, so any other id reaching this
			// branch is the register button.
			activity.showWait(R.string.register_waiting);
			RegisterTask task = new RegisterTask(userName, password,
					mailText.getText().toString().trim(), phoneText.getText().toString().trim());
			task.setListener(new RegisterDoneListener(this));
			task.execute();
		}
	}

	/** 登录结果: 0 成功 (主界面已切到登录后的状态), -1 没有连接, 其他为拒绝. */
	final void onLogin(int result) {
		activity.dismissWait();
		if (result == 0) {
			TabLoginActivity.userName = userName;
		} else if (result == -1) {
			ToastUtils.showNoConnectionToast(activity);
		} else {
			ToastUtils.showToast(activity, activity.getString(R.string.login_refused));
		}
	}

	/** 注册结果: 0 成功 (显示注册结果), 3 用户名已被注册, -1 没有连接. */
	final void onRegister(int result) {
		activity.dismissWait();
		if (result == 0) {
			activity.switchFragment(RegisterResultFragment.class.getName());
		} else if (result == -1) {
			ToastUtils.showNoConnectionToast(activity);
		} else {
			ToastUtils.showToast(activity, activity.getString(result == 3 ? R.string.register_name_taken
					: R.string.register_failed));
		}
	}
}
