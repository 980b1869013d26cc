/*
 * Base for pages shown with the main menu bar. setContentView wraps each page layout in a shared
 * frame that holds the menu and attaches the menu listener. The lifecycle hooks keep the static
 * front page and TabMainActivity's paused flag in step. Back asks before closing the app's
 * activities.
 */
package com.hy.onlineedu.ui;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.hy.onlineedu.R;

/**
 * 各个页面 (TabMainActivity 和它的菜单打开的页面) 的基类: 页面下方是主菜单,
 * 返回键询问是否退出程序.
 */
public class BaseTabActivity extends FragmentActivity {

	/** 在前台的页面; 主界面的对话框显示在它上面. */
	static BaseTabActivity front;

	/** 本页下方的主菜单 (setContentView 加上). */
	RadioGroup menuBar;

	/**
	 * 页面内容放在主菜单上方. 点菜单由 TabMainActivity 切换页面.
	 */
	@Override
	public void setContentView(int layoutResID) {
		// The frame must be set first, because the page layout is inflated into its tab_content
		// and menuGroup is looked up inside it.
		super.setContentView(R.layout.main_tab_frame);
		getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.tab_content));
		menuBar = (RadioGroup) findViewById(R.id.menuGroup);
		menuBar.setOnCheckedChangeListener(new TabMenuListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		front = this;
		if (TabMainActivity.instance != null) {
			TabMainActivity.instance.paused = false;
			// 菜单显示当前页面
			if (menuBar != null) {
				// Copies the main activity's checked item so this page's bar shows the same
				// selection after returning.
				menuBar.check(TabMainActivity.instance.menuGroup.getCheckedRadioButtonId());
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (TabMainActivity.instance != null) {
			TabMainActivity.instance.paused = true;
		}
	}

	@Override
	protected void onDestroy() {
		// Clears front only when it still points here, since another page's onResume may already
		// have replaced it.
		if (front == this) {
			front = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			// Returning true consumes Back, so the default finish does not run.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 询问是否退出程序. */
	final void showExitDialog() {
		new AlertDialog.Builder(this).setTitle(R.string.dialog_title).setMessage(R.string.exit_message)
				.setPositiveButton(R.string.exit, new BaseTabExitListener(this))
				.setNegativeButton(R.string.cancel, new NoopTabClickListener(this))
				.setOnKeyListener(new BaseTabKeyListener(this)).show();
	}

	/** 退出程序: 结束本任务中的全部页面. */
	static void exitApp(BaseTabActivity activity) {
		// finishAffinity finishes this activity and those below it in the task that share its
		// affinity.
		activity.finishAffinity();
	}
}
