/*
 * Dialog wrapping a DatePicker whose OK button reports the chosen date to a DateSetListener and
 * then closes. Months are 1-based in both setDate and the callback, and are converted to and from
 * the picker's 0-based months.
 */
package com.hy.onlineedu.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.hy.onlineedu.R;

public final class DateTimeDialog extends Dialog {
	DatePicker datePicker;
    DateSetListener listener;
	
	public DateTimeDialog(Context context) {
		super(context);
		
		setTitle(R.string.strSelectDateTime);
		setContentView(R.layout.datetime_dialog);
		
		datePicker = (DatePicker)findViewById(R.id.datePicker);
		
		// setOnDateSetListener must be called before OK is pressed; otherwise this click throws
		// NullPointerException.
		findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				listener.onDateSet(datePicker.getYear(), datePicker.getMonth() + 1, 
						datePicker.getDayOfMonth());
				dismiss();
			}
		});
	}

	public final void setDate(int year, int month, int day) {
		datePicker.init(year, month-1, day, null);
	}
	
	public final void setOnDateSetListener(DateSetListener listener) {
		this.listener = listener;
	}
}
