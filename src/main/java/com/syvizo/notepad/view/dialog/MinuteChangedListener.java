/*
 * Stores the chosen minute index and refreshes the displayed time; the hour and minute lists stay
 * unchanged.
 */
package com.syvizo.notepad.view.dialog;

import com.syvizo.notepad.view.wheel.AbstractWheel;
import com.syvizo.notepad.view.wheel.OnWheelChangedListener;

/**
 * 
 * @description 分钟切换
 * @project NotePad
 *
 */
class MinuteChangedListener implements OnWheelChangedListener {
	final DateTimePickerDialog picker;

	MinuteChangedListener(DateTimePickerDialog picker) {
		this.picker = picker;
	}

	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		picker.minuteIndex = newValue;
		picker.updateTimeText();
	}
}
