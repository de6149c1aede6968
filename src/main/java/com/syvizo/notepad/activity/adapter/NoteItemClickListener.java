/*
 * Shared row click handler. It reads the position that BaseNoteAdapter.bindViewHolder stored as
 * the view's tag and forwards it to clickCallback, doing nothing when no callback is set.
 */
package com.syvizo.notepad.activity.adapter;

import android.view.View;

class NoteItemClickListener implements View.OnClickListener {

    final BaseNoteAdapter adapter;

    NoteItemClickListener(BaseNoteAdapter baseNoteAdapter) {
        adapter = baseNoteAdapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.clickCallback != null) {
            adapter.clickCallback.onItemClick(view, ((Integer) view.getTag()).intValue());
        }
    }
}
