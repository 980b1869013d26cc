/*
 * Shows the logged-in account, an editable copy of the profile kept in AppPreferences, and old and
 * new password fields. The save button sends every profile field through UpdateUserInfoTask, and
 * the password button sends both passwords through ChangePasswordTask. This fragment is the
 * listener for both tasks, so their results arrive in onResult and onPasswordChanged. Each path
 * shows the wait indicator before its task and dismisses it in the callback, and both use failed()
 * for error toasts.
 */
package com.hy.onlineedu.ui.screen;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.download.DatabaseHelper;
import com.hy.onlineedu.prefs.AppPreferences;
import com.hy.onlineedu.task.ChangePasswordTask;
import com.hy.onlineedu.task.PasswordChangeListener;
import com.hy.onlineedu.task.UpdateUserInfoListener;
import com.hy.onlineedu.task.UpdateUserInfoTask;
import com.hy.onlineedu.ui.TabLoginActivity;
import com.hy.onlineedu.view.DateTimePicker;
import com.hy.onlineedu.view.ToastUtils;

/**
 * 已登录时的登录页面: 个人资料 (登录时 LoginParser 存入 AppPreferences) 的修改, 和修改密码.
 */
public final class UserInfoFragment extends Fragment implements View.OnClickListener,
		UpdateUserInfoListener, PasswordChangeListener {

	private TabLoginActivity activity;
	private EditText fullNameText;
	private EditText sexText;
	private DateTimePicker birthdayPicker;
	private EditText mailText;
	private EditText phoneText;
	private EditText qqText;
	private EditText idNumberText;
	private EditText jobCertText;
	private EditText addressText;
	private EditText oldPasswordText;
	private EditText newPasswordText;
	/**
	 * Stored when the change is requested, because onPasswordChanged needs it after the task
	 * finishes to update the locally saved password.
	 */
	private String newPassword;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = (TabLoginActivity) getActivity();
		// The account line shows TabLoginActivity.userName, the login name that LoginFragment sets
		// after a successful login; the same name selects the row in the password update below.
		View rootView = inflater.inflate(R.layout.reg_user_info, container, false);
		((TextView) rootView.findViewById(R.id.txtAccount)).setText(
				activity.getString(R.string.user_account, TabLoginActivity.userName));
		fullNameText = field(rootView, R.id.edtFullName, AppPreferences.getUserName());
		sexText = field(rootView, R.id.edtSex, AppPreferences.getUserSex());
		birthdayPicker = (DateTimePicker) rootView.findViewById(R.id.pickBirthday);
		birthdayPicker.setDate(AppPreferences.getUserBirthDay());
		mailText = field(rootView, R.id.edtMail, AppPreferences.getUserMail());
		phoneText = field(rootView, R.id.edtPhone, AppPreferences.getUserMobile());
		qqText = field(rootView, R.id.edtQQ, AppPreferences.getUserQQ());
		idNumberText = field(rootView, R.id.edtIdNumber, AppPreferences.getUserCertId());
		jobCertText = field(rootView, R.id.edtJobCert, AppPreferences.getEmployId());
		addressText = field(rootView, R.id.edtAddress, AppPreferences.getUserAddress());
		oldPasswordText = (EditText) rootView.findViewById(R.id.edtOldPassword);
		newPasswordText = (EditText) rootView.findViewById(R.id.edtNewPassword);
		rootView.findViewById(R.id.btnSave).setOnClickListener(this);
		rootView.findViewById(R.id.btnChangePassword).setOnClickListener(this);
		return rootView;
	}

	private static EditText field(View rootView, int id, String value) {
		EditText text = (EditText) rootView.findViewById(id);
		text.setText(value);
		return text;
	}

	/**
	 * Takes any TextView, so the DateTimePicker, which is a Button, is read the same way as the
	 * edit fields.
	 */
	private static String text(TextView view) {
		return view.getText().toString().trim();
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.btnSave) {
			activity.showWait(R.string.user_saving);
			UpdateUserInfoTask task = new UpdateUserInfoTask(text(fullNameText), text(sexText),
					text(birthdayPicker), text(mailText), text(phoneText), text(qqText),
					text(idNumberText), text(jobCertText), text(addressText));
			task.setListener(this);
			task.execute();
			return;
		}
		// Only btnSave and btnChangePassword are wired to this listener and the save path returns
		// above, so reaching this point means the password button.
		String oldPassword = oldPasswordText.getText().toString();
		newPassword = newPasswordText.getText().toString();
		// Passwords are not trimmed; only a completely empty field is rejected, and then no task
		// and no wait indicator start.
		if (oldPassword.length() == 0 || newPassword.length() == 0) {
			ToastUtils.showToast(activity, activity.getString(R.string.password_empty));
			return;
		}
		activity.showWait(R.string.user_saving);
		ChangePasswordTask task = new ChangePasswordTask(oldPassword, newPassword);
		task.setListener(this);
		task.execute();
	}

	/** 资料保存的结果: 成功时本地的资料也换成新的. */
	@Override
	public final void onResult(int result) {
		// Result 0 means saved, -1 means no connection, and any other code is a general failure.
		// On 0, the values copied into AppPreferences are the ones in the fields when this
		// callback runs.
		activity.dismissWait();
		if (result == 0) {
			AppPreferences.setUserName(text(fullNameText));
			AppPreferences.setUserSex(text(sexText));
			AppPreferences.setUserBirthDay(text(birthdayPicker));
			AppPreferences.setUserMail(text(mailText));
			AppPreferences.setUserMobile(text(phoneText));
			AppPreferences.setUserQQ(text(qqText));
			AppPreferences.setUserCertId(text(idNumberText));
			AppPreferences.setEmployId(text(jobCertText));
			AppPreferences.setUserAddress(text(addressText));
			ToastUtils.showToast(activity, activity.getString(R.string.user_saved));
		} else {
			failed(result);
		}
	}

	/** 修改密码的结果: 成功时本地保存的密码 (登录表单填的) 也换成新的. */
	@Override
	public final void onPasswordChanged(int result) {
		activity.dismissWait();
		if (result == 0) {
			// The APP_User row for the current login name gets the new password while
			// DatabaseHelper.lock is held, so the open, update and close do not interleave with
			// other code holding the same lock.
			synchronized (DatabaseHelper.lock) {
				SQLiteDatabase db = new DatabaseHelper(activity).getWritableDatabase();
				ContentValues values = new ContentValues();
				values.put("userpwd", newPassword);
				db.update("APP_User", values, "username=?", new String[] { TabLoginActivity.userName });
				db.close();
			}
			oldPasswordText.setText("");
			newPasswordText.setText("");
			ToastUtils.showToast(activity, activity.getString(R.string.password_changed));
		} else if (result == 1) {
			// 1 means the server rejected the old password; -1 and every other code go to failed.
			ToastUtils.showToast(activity, activity.getString(R.string.password_wrong));
		} else {
			failed(result);
		}
	}

	/**
	 * Shared by both tasks: -1 gives the no-connection toast, and every other code gives the
	 * general user_failed message.
	 */
	private void failed(int result) {
		if (result == -1) {
			ToastUtils.showNoConnectionToast(activity);
		} else {
			ToastUtils.showToast(activity, activity.getString(R.string.user_failed));
		}
	}
}
