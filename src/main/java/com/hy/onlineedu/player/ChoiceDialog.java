/*
 * Holds the state for a single-choice dialog: the base path, the options, the checked index and
 * the chosen full path, which OptionSelectListener writes back through updateValue.
 */
package com.hy.onlineedu.player;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 在 basePath 下的若干项中单选一项；选中后以 "basePath/项" 调用 updateValue。
 */
final class ChoiceDialog {
	final String basePath;
	final String[] options;
	/**
	 * With -1 no item is checked when the dialog opens. The index is read on each show call.
	 */
	int selectedIndex = -1;
	/** 选中项的完整路径 */
	String value;
	private final Context context;

	ChoiceDialog(Context context, String basePath, String[] options) {
		this.context = context;
		this.basePath = basePath;
		this.options = options;
	}

	final void show() {
		new AlertDialog.Builder(context).setSingleChoiceItems(options, selectedIndex, new OptionSelectListener(this))
				.show();
	}

	final void updateValue(String value) {
		this.value = value;
	}
}
