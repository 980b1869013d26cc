/*
 * Starts a search after every change to the search box, passing its text with the surrounding
 * whitespace trimmed. For example, "  math " searches for "math", and a box holding only spaces
 * passes an empty string.
 */
package com.hy.onlineedu.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索框的内容改变时按名称搜索科目.
 */
final class SelectSubjectSearchWatcher implements TextWatcher {
	final TabSelectSubjectActivity activity;

	SelectSubjectSearchWatcher(TabSelectSubjectActivity activity) {
		this.activity = activity;
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public final void afterTextChanged(Editable s) {
		activity.search(s.toString().trim());
	}
}
