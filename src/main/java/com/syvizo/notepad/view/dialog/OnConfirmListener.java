package com.syvizo.notepad.view.dialog;

import android.view.View;

/**
 * 
 * @description 确认取消
 * @project NotePad
 *
 */
public interface OnConfirmListener {

	/**
	 * Called with the clicked commit view, before the dialog is dismissed.
	 */
	public void onConfirm(View view);

}
