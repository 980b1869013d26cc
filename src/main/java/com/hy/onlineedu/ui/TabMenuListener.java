/*
 * Forwards bottom-menu selections from any page to the main host's menu group, which then switches
 * pages.
 */
package com.hy.onlineedu.ui;

import android.widget.CompoundButton;
import android.widget.RadioGroup;

/**
 * 页面下方主菜单的选择: 主界面自己的菜单切换页面, 其他页面的菜单转给主界面的菜单.
 */
final class TabMenuListener implements RadioGroup.OnCheckedChangeListener {
	final BaseTabActivity activity;

	TabMenuListener(BaseTabActivity activity) {
		this.activity = activity;
	}

	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		TabMainActivity main = TabMainActivity.instance;
		// RadioGroup.check 也为取消选中的按钮报告一次: 只处理选中的按钮
		if (main == null || checkedId == -1 || !((CompoundButton) group.findViewById(checkedId)).isChecked()) {
			return;
		}
		// A page's own menu only checks the same id on the host's menu. That fires this listener
		// again with group equal to main.menuGroup, and that second call is the one that reaches
		// selectTab.
		if (group == main.menuGroup) {
			main.selectTab(checkedId);
		} else {
			main.menuGroup.check(checkedId);
		}
	}
}
