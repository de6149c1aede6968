package com.syvizo.notepad.activity.adapter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the note's title in step with the header edit box, so add() saves what was typed.
 */
class TitleWatcher implements TextWatcher {

    final CreateNoteAdapter adapter;

    TitleWatcher(CreateNoteAdapter createNoteAdapter) {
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
        adapter.note.setTitle(s.toString());
    }
}
