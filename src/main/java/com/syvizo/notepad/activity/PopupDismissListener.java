/*
 * When the folder popup closes, this sets SelectImageActivity's window alpha back to 1.0, undoing
 * DirClickListener's 0.3 dimming.
 */
package com.syvizo.notepad.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final SelectImageActivity activity;

    PopupDismissListener(SelectImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // 恢复背景亮度
        WindowManager.LayoutParams lp = activity.getWindow()
                .getAttributes();
        lp.alpha = 1.0f;
        activity.getWindow().setAttributes(lp);
    }
}
