/*
 * Click handler on the footer's time view that switches the adapter into editing by the same steps
 * as CreateNoteAdapter.startEditing. It removes the focus listeners, focuses the body with the
 * cursor at the end, toggles the soft keyboard, shows the activity's item layout and reveals
 * delete buttons on the collected image holders.
 */
package com.syvizo.notepad.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.syvizo.notepad.activity.CreateActivity;
import com.syvizo.notepad.database.Data;

class EditStartListener implements View.OnClickListener {

	final CreateNoteAdapter adapter;

	EditStartListener(CreateNoteAdapter createNoteAdapter) {
		this.adapter = createNoteAdapter;
	}

	@Override
	public void onClick(View view) {
		// Ignored when already editing or when the note is in the recycle state.
		if (!adapter.editing && !adapter.note.haveState(Data.RECYCLE)) {
			adapter.editing = true;
			adapter.updateWarnSection();
			// Reads headerHolder and contentEdit directly, so both the header and the footer must
			// have been bound.
			adapter.headerHolder.edit.setOnFocusChangeListener(null);
			adapter.contentEdit.setOnFocusChangeListener(null);
			adapter.contentEdit.setFocusable(true);
			adapter.contentEdit.requestFocus();
			if (!(adapter.note.getContent() == null || ""
					.equals(adapter.note.getContent()))) {
				adapter.contentEdit.setSelection(adapter.note.getContent()
						.length());
			}
			((InputMethodManager) adapter.context
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			if (adapter.context instanceof CreateActivity) {
				((CreateActivity) adapter.context).setItemLayoutVisibility(View.VISIBLE);
			}
			for (int i = 0; i < adapter.imageHolders.size(); i++) {
				((ImageItemHolder) adapter.imageHolders.get(i)).image2
						.setVisibility(View.VISIBLE);
			}
			adapter.imageHolders.clear();
		}
	}
}
