/*
 * Reacts to an hour wheel change by storing the new index and rebuilding the minutes for that
 * hour, then refreshing the shown time.
 */
package com.syvizo.notepad.view.dialog;

import com.syvizo.notepad.view.wheel.AbstractWheel;
import com.syvizo.notepad.view.wheel.OnWheelChangedListener;
import com.syvizo.notepad.view.wheel.adapters.ArrayWheelAdapter;

/**
 * 
 * @description 小时切换
 * @project NotePad
 *
 */
class HourChangedListener implements OnWheelChangedListener {
	final DateTimePickerDialog picker;

	HourChangedListener(DateTimePickerDialog picker) {
		this.picker = picker;
	}

	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		picker.hourIndex = newValue;
		// On today's current hour, the minute list holds only the remaining minutes, so it must be
		// rebuilt whenever the hour changes.
		picker.buildMinutes(picker.selectedDay, Integer.valueOf(picker.hours[picker.hourIndex % picker.hours.length]));
		picker.minuteWheel.setViewAdapter(new ArrayWheelAdapter(picker.context, picker.minutes));
		picker.updateTimeText();
	}
}
