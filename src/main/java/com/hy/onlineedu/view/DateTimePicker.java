/*
 * Keeps the chosen date in year, month and day, starting from today, and shows it as its own
 * button text. setDate and the dialog callback both change these fields, and each click opens the
 * dialog at the current values.
 */
package com.hy.onlineedu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日期按钮: 显示 yyyy-MM-dd, 点击打开 DateTimeDialog, 选定的日期由 DateTimeChangeListener
 * 写回 year / month (1-12) / day.
 */
public final class DateTimePicker extends Button implements View.OnClickListener {
	int year;
	int month;
	int day;

	public DateTimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		Calendar today = Calendar.getInstance();
		year = today.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so 1 is added to keep month in the range 1-12.
		month = today.get(Calendar.MONTH) + 1;
		day = today.get(Calendar.DAY_OF_MONTH);
		setOnClickListener(this);
	}

	/** 显示 yyyy-MM-dd 开头的日期; 其他文字 (如空) 时不显示日期, 对话框从今天开始. */
	public final void setDate(String date) {
		// Splits on runs of non-digits: 2015-3-8 10:00 gives 2015, 3 and 8, and the button shows
		// 2015-03-08. Empty text gives one empty part, so parseInt throws and the fields keep
		// their earlier values.
		String[] parts = date.split("\\D+");
		try {
			int y = Integer.parseInt(parts[0]);
			int m = Integer.parseInt(parts[1]);
			day = Integer.parseInt(parts[2]);
			year = y;
			month = m;
			updateDisplay();
		} catch (RuntimeException e) {
			setText("");
		}
	}

	final void updateDisplay() {
		// Locale.US keeps ASCII digits whatever the device locale.
		setText(String.format(Locale.US, "%04d-%02d-%02d", year, month, day));
	}

	@Override
	public final void onClick(View v) {
		DateTimeDialog dialog = new DateTimeDialog(getContext());
		dialog.setDate(year, month, day);
		dialog.setOnDateSetListener(new DateTimeChangeListener(this));
		dialog.show();
	}
}
