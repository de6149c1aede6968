/*
 * On click, clears the note's reminder by removing the WARN state and the reminder time, then
 * hides the header's reminder row.
 */
package com.syvizo.notepad.activity.adapter;

import android.view.View;
import com.syvizo.notepad.database.Data;

class WarnRemoveListener implements View.OnClickListener {

    final CreateNoteAdapter adapter;

    WarnRemoveListener(CreateNoteAdapter createNoteAdapter) {
        this.adapter = createNoteAdapter;
    }

    @Override
    public void onClick(View view) {
        adapter.note.removeState(Data.WARN);
        adapter.note.setWarntime(null);
        adapter.headerHolder.warn.setVisibility(View.GONE);
    }
}
