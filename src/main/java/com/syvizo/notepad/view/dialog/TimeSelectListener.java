package com.syvizo.notepad.view.dialog;

/**
 * 
 * @description 时间选择接口
 * @project NotePad
 *
 */
public interface TimeSelectListener {
	/**
	 * Receives the confirmed time as epoch milliseconds, built from day, hour, minute and the raw
	 * time zone offset.
	 */
	public void onTimeSelected(long value);
}
