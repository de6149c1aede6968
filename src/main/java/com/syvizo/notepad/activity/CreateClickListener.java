/*
 * Handles clicks by switching CreateActivity's image adapter into editing mode, whichever view was
 * clicked.
 */
package com.syvizo.notepad.activity;

import android.view.View;

class CreateClickListener implements View.OnClickListener {
    final CreateActivity activity;

    CreateClickListener(CreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.imageAdapter.startEditing();
    }
}
