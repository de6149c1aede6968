/*
 * Confirm handler that calls bean.delete() and then refreshCurrent. NotepadAdapter.onClick opens
 * it in recycle mode, and the mode is unchanged, so the refresh reloads the recycle list.
 */
package com.syvizo.notepad.activity.adapter;

import android.view.View;

import com.syvizo.notepad.database.NotepadBean;
import com.syvizo.notepad.view.dialog.OnConfirmListener;

class DropNoteCallback implements OnConfirmListener {
    final NotepadAdapter adapter;
    final NotepadBean bean;

    DropNoteCallback(NotepadAdapter adapter, NotepadBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onConfirm(View view) {
        bean.delete();
        adapter.refreshCurrent();
    }
}
