/*
 * Handles the recycle-bin menu. Position 0, the only entry RecycleClickListener builds, opens a
 * confirm dialog with the drop-all texts. Confirming that dialog runs DropAllConfirmListener. Any
 * other position does nothing.
 */
package com.syvizo.notepad.activity;

import com.syvizo.notepad.view.dialog.ConfirmDialog;
import com.syvizo.notepad.view.popup.OnMenuItemListener;

import fresh.notes.googleplay.R;

class RecycleMenuListener implements OnMenuItemListener {
    final RecycleClickListener clickListenerOwner;

    RecycleMenuListener(RecycleClickListener clickListenerOwner) {
        this.clickListenerOwner = clickListenerOwner;
    }

    @Override
    public void onMenuItemClick(int position, String text) {
        // 抛弃所有
        if (position == 0) {
            // 弹出确认弹框
            ConfirmDialog dialog = new ConfirmDialog(this.clickListenerOwner.activity, R.style.CustomDialog);
            dialog.setTexts(this.clickListenerOwner.activity.getString(R.string.drop_all),
                    this.clickListenerOwner.activity.getString(R.string.drop_all_content),
                    this.clickListenerOwner.activity.getString(R.string.empty),
                    this.clickListenerOwner.activity.getString(R.string.wait));
            // The confirm listener is given this object so it can reach MainActivity through
            // clickListenerOwner.
            dialog.setOnResultListener(new DropAllConfirmListener(this));
            dialog.show();
            return;
        }
    }
}
