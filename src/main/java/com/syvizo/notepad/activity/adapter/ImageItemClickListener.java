/*
 * Routes a row click in ImageListAdapter to the adapter's clickCallback, turning the container's
 * Integer tag from a list position into an image index.
 */
package com.syvizo.notepad.activity.adapter;

import android.view.View;

import com.syvizo.notepad.activity.SelectImageActivity;

class ImageItemClickListener implements View.OnClickListener {
    final ImageListAdapter adapter;

    ImageItemClickListener(ImageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int index = (Integer) view.getTag();
        // With the camera tile shown, tag 0 opens the camera and every other tag shifts down one;
        // for example, tag 3 reaches onItemClick as index 2.
        if (adapter.showCamera) {
            if (index != 0) {
                if (adapter.clickCallback != null) {
                    adapter.clickCallback.onItemClick(view, index - 1);
                }
            } else if (adapter.context instanceof SelectImageActivity) {
                ((SelectImageActivity) adapter.context).openCamera();
            }
        } else if (adapter.clickCallback != null) {
            adapter.clickCallback.onItemClick(view, index);
        }
    }
}
