package com.syvizo.notepad.activity.adapter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the note's content in step with the footer edit box, so add() saves what was typed.
 */
class ContentWatcher implements TextWatcher {

    final CreateNoteAdapter adapter;

    ContentWatcher(CreateNoteAdapter createNoteAdapter) {
        adapter = createNoteAdapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        adapter.note.setContent(s.toString());
    }
}
