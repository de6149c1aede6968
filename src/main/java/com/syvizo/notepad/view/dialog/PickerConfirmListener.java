package com.syvizo.notepad.view.dialog;

import android.view.View;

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
		// The value of updateTimeText, so the confirmed value equals the displayed one. Without
		// a listener the dialog just closes.
		if (picker.timeListener != null) {
			long time = picker.updateTimeText();
			picker.timeListener.onTimeSelected(time);
		}
		picker.dismiss();
	}
}
