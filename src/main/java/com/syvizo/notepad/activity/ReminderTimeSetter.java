/*
 * Stores the picked reminder time on CreateActivity's note, adds the WARN state and notifies the
 * image adapter so the list redraws.
 */
package com.syvizo.notepad.activity;

import com.syvizo.notepad.database.Data;
import com.syvizo.notepad.view.dialog.TimeSelectListener;

class ReminderTimeSetter implements TimeSelectListener {
    final CreateActivity activity;

    ReminderTimeSetter(CreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(long time) {
        activity.note.setWarntime(time);
        activity.note.addState(Data.WARN);
        activity.imageAdapter.notifyDataSetChanged();
    }
}
