/*
 * Runs when emptying the recycle bin is confirmed. It deletes every note in the content fragment's
 * list through DataBaseHelper and then refreshes the fragment.
 */
package com.syvizo.notepad.activity;

import android.view.View;

import com.syvizo.notepad.database.DataBaseHelper;
import com.syvizo.notepad.view.dialog.OnConfirmListener;

class DropAllConfirmListener implements OnConfirmListener {
    final RecycleMenuListener menuListener;

    DropAllConfirmListener(RecycleMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onConfirm(View v) {
        DataBaseHelper.getInstance().delete(
                menuListener.clickListenerOwner.activity.contentFragment.getNoteList());
        // Called after the delete, so the fragment refreshes once the notes are gone.
        menuListener.clickListenerOwner.activity.contentFragment.refresh();
    }
}
