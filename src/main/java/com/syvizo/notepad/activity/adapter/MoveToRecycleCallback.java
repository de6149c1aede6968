/*
 * Confirm handler that flags a note with Data.RECYCLE, stamps its update time and saves it.
 */
package com.syvizo.notepad.activity.adapter;

import android.view.View;

import com.syvizo.notepad.database.Data;
import com.syvizo.notepad.database.NotepadBean;
import com.syvizo.notepad.view.dialog.OnConfirmListener;

class MoveToRecycleCallback implements OnConfirmListener {
    final NotepadAdapter adapter;
    final NotepadBean bean;

    MoveToRecycleCallback(NotepadAdapter adapter, NotepadBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onConfirm(View view) {
        bean.addState(Data.RECYCLE);
        bean.setUpdatetime(System.currentTimeMillis());
        bean.update();
        // NotepadAdapter.onClick creates this callback from its home-mode branch, so reloading
        // home returns to the list that was open.
        adapter.showHome();
    }
}
