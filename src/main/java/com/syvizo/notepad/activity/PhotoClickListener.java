/*
 * Tapping a photo in the gallery pager finishes the hosting activity. For this cast, the adapter's
 * context must be an Activity.
 */
package com.syvizo.notepad.activity;

import android.app.Activity;
import android.view.View;

class PhotoClickListener implements View.OnClickListener {
    final PhotoGalleryAdapter adapter;

    PhotoClickListener(PhotoGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ((Activity) adapter.context).finish();
    }
}
