/*
 * Opens SelectImageActivity's directory popup below its bottom bar and dims the activity window.
 * PopupDismissListener restores full alpha when the popup closes.
 */
package com.syvizo.notepad.activity;

import android.view.View;
import android.view.WindowManager;

import fresh.notes.googleplay.R;

class DirClickListener implements View.OnClickListener {
    final SelectImageActivity activity;

    DirClickListener(SelectImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Relies on dirPopup having been built by showDirPopup after the image scan.
        activity.dirPopup.setAnimationStyle(R.style.anim_popup_dir);
        activity.dirPopup.showAsDropDown(activity.bottomLayout, 0, 0);

        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = activity.getWindow()
                .getAttributes();
        // 0.3 alpha dims the window behind the popup; 1.0 restores it.
        lp.alpha = 0.3f;
        activity.getWindow().setAttributes(lp);
    }
}
