package com.syvizo.notepad.activity.adapter;

import android.view.View;

import com.syvizo.notepad.database.Data;
import com.syvizo.notepad.database.NotepadBean;
import com.syvizo.notepad.view.dialog.OnConfirmListener;

class DeleteNoteCallback implements OnConfirmListener {
    final NotepadAdapter adapter;
    final NotepadBean bean;

    DeleteNoteCallback(NotepadAdapter adapter, NotepadBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onConfirm(View view) {
        // Same steps as moving to the recycle list: add state 8, stamp, save, then reload the
        // list that is open.
        bean.addState(Data.RECYCLE);
        bean.setUpdatetime(System.currentTimeMillis());
        bean.update();
        adapter.refreshCurrent();
    }
}
