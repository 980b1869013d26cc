/*
 * Copies a picked date into the DateTimePicker's year, month and day fields, then has it refresh
 * its display.
 */
package com.hy.onlineedu.view;

final class DateTimeChangeListener implements DateSetListener {
	final DateTimePicker picker;
	
	DateTimeChangeListener(DateTimePicker picker) {
		super();
		this.picker = picker;
	}

	@Override
	public final void onDateSet(int year, int month, int day) {
		picker.year = year;
		picker.month = month;
		picker.day = day;
		picker.updateDisplay();
	}
}
