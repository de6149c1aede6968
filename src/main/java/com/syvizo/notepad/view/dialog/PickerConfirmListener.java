package com.syvizo.notepad.view.dialog;

import android.view.View;

import com.syvizo.notepad.util.DateFormatter;

/**
 * 
 * @description 确认时间
 * @project NotePad
 *
 */
class PickerConfirmListener implements View.OnClickListener {
	final DateTimePickerDialog picker;

	PickerConfirmListener(DateTimePickerDialog picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		// Same formula as updateTimeText, so the confirmed value equals the displayed one. Without
		// a listener the dialog just closes.
		if (picker.timeListener != null) {
			long time = picker.selectedDay * DateFormatter.dayMillis + (Integer.valueOf(picker.hours[picker.hourIndex % picker.hours.length]) * 60 + Integer
					.valueOf(picker.minutes[picker.minuteIndex % picker.minutes.length])) * 60 * 1000 - picker.timeZoneOffset;
			picker.timeListener.onTimeSelected(time);
		}
		picker.dismiss();
	}
}
