package com.syvizo.notepad.activity.adapter;

import android.view.View;

class WarnRemoveListener implements View.OnClickListener {

    final CreateNoteAdapter adapter;

    WarnRemoveListener(CreateNoteAdapter createNoteAdapter) {
        this.adapter = createNoteAdapter;
    }

    @Override
    public void onClick(View view) {
        // Flag 4 and the warn time are cleared together, so updateWarnSection keeps the reminder
        // hidden.
        adapter.note.removeState(4);
        adapter.note.setWarntime(null);
        adapter.headerHolder.warn.setVisibility(View.GONE);
    }
}
