/*
 * Click handler for the camera tile: it calls openCamera only when the adapter's context is a
 * SelectImageActivity, and under any other context the click does nothing.
 */
package com.syvizo.notepad.activity.adapter;

import android.view.View;

import com.syvizo.notepad.activity.SelectImageActivity;

class OpenCameraClickListener implements View.OnClickListener {
    final ImageListAdapter adapter;

    OpenCameraClickListener(ImageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.context instanceof SelectImageActivity) {
            ((SelectImageActivity) adapter.context).openCamera();
        }
    }
}
