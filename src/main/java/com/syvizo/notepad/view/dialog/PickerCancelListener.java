/*
 * Cancel button of the date-time picker: it dismisses the dialog without calling the time
 * listener.
 */
package com.syvizo.notepad.view.dialog;

import android.view.View;

/**
 * 
 * @description 取消时间
 * @project NotePad
 *
 */
class PickerCancelListener implements View.OnClickListener {
	final DateTimePickerDialog picker;

	PickerCancelListener(DateTimePickerDialog picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		picker.dismiss();
	}
}
