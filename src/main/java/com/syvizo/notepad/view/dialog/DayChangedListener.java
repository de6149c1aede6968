/*
 * Reacts to a day wheel change. It sets the selected day from the wheel position (for example,
 * position 2 is two days after today), rebuilds the hour and minute lists for that day, swaps them
 * into their wheels and refreshes the shown time.
 */
package com.syvizo.notepad.view.dialog;

import com.syvizo.notepad.view.wheel.AbstractWheel;
import com.syvizo.notepad.view.wheel.OnWheelChangedListener;
import com.syvizo.notepad.view.wheel.adapters.ArrayWheelAdapter;

/**
 * 
 * @description 天切换
 * @project NotePad
 *
 */
class DayChangedListener implements OnWheelChangedListener {
	final DateTimePickerDialog picker;

	DayChangedListener(DateTimePickerDialog picker) {
		this.picker = picker;
	}

	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		picker.selectedDay = picker.today + newValue;
		picker.buildHours(picker.selectedDay);
		picker.hourWheel.setViewAdapter(new ArrayWheelAdapter(picker.context, picker.hours));
		// The kept hourIndex is wrapped because the list may have shrunk: an index of 5 against
		// hours 21 to 23 picks "23".
		picker.buildMinutes(picker.selectedDay, Integer.valueOf(picker.hours[picker.hourIndex % picker.hours.length]));
		picker.minuteWheel.setViewAdapter(new ArrayWheelAdapter(picker.context, picker.minutes));
		picker.updateTimeText();
	}
}
