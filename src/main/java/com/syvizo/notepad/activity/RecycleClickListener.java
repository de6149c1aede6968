/*
 * Shows a one-item menu popup at the top right of MainActivity when the recycle-bin control is
 * clicked. RecycleMenuListener handles its single entry.
 */
package com.syvizo.notepad.activity;

import android.view.Gravity;
import android.view.View;

import com.syvizo.notepad.core.DisplayUtils;
import com.syvizo.notepad.view.popup.MenuPopup;

import fresh.notes.googleplay.R;

class RecycleClickListener implements View.OnClickListener {
    final MainActivity activity;

    RecycleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //  点击了垃圾回收站
        String[] menus = {activity.getString(R.string.all_recycle)};
        MenuPopup menu = new MenuPopup(activity, menus);
        menu.setListener(new RecycleMenuListener(this));
        // The y offset is the status bar height plus 2 dp, so the popup opens just below the
        // status bar.
        menu.showAtLocation(activity.getWindow().getDecorView(), Gravity.RIGHT
                | Gravity.TOP, 0, activity.getStatusBarHeight()
                + DisplayUtils.dip.toPx(2.0F));
    }
}
