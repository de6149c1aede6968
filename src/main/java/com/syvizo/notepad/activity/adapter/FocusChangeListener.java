package com.syvizo.notepad.activity.adapter;

import android.view.View;

import com.syvizo.notepad.activity.CreateActivity;
import com.syvizo.notepad.database.Data;

/**
 * The first focus on the title or content enters edit mode. Unlike a tap, it leaves the caret and
 * keyboard alone.
 */
class FocusChangeListener implements View.OnFocusChangeListener {

    final CreateNoteAdapter adapter;

    FocusChangeListener(CreateNoteAdapter createNoteAdapter) {
        adapter = createNoteAdapter;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && !adapter.note.haveState(Data.RECYCLE)) {
            adapter.editing = true;
            adapter.updateWarnSection();
            // Removed so later focus changes don't repeat this. The footer may not be bound yet
            // when many images lie above it; once editing, its bind sets no focus listener.
            adapter.headerHolder.edit.setOnFocusChangeListener(null);
            if (adapter.contentEdit != null) {
                adapter.contentEdit.setOnFocusChangeListener(null);
            }
            if (adapter.context instanceof CreateActivity) {
                ((CreateActivity) adapter.context).setItemLayoutVisibility(View.VISIBLE);
            }
            for (int j = 0; j < adapter.imageHolders.size(); j++) {
                ((ImageItemHolder) adapter.imageHolders.get(j)).image2.setVisibility(View.VISIBLE);
            }
            adapter.imageHolders.clear();
        }
    }
}
