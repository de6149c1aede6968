/*
 * Cancel button handler for ConfirmDialog: it closes the dialog without calling the result
 * listener.
 */
package com.syvizo.notepad.view.dialog;

import android.view.View;

/**
 * 
 * @description 确认框取消
 * @project NotePad
 *
 */
class DismissClickListener implements View.OnClickListener {
	final ConfirmDialog dialog;

	DismissClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
