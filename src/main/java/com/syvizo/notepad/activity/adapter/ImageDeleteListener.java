/*
 * Removes an image from a CreateNoteAdapter when its delete view is clicked. The clicked view's
 * tag must hold the image's Integer position.
 */
package com.syvizo.notepad.activity.adapter;

import android.view.View;

import com.syvizo.notepad.database.DataBaseHelper;
import com.syvizo.notepad.database.ImageBean;

class ImageDeleteListener implements View.OnClickListener {
    final CreateNoteAdapter adapter;

    ImageDeleteListener(CreateNoteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        ImageBean imageBean = adapter.getImageAt(position);
        // Only an image with an id goes through DataBaseHelper.delete; one without an id is just
        // dropped from the list.
        if (imageBean.getId() != null) {
            DataBaseHelper.getInstance().delete(imageBean);
        }
        adapter.images.remove(imageBean);
        adapter.notifyDataSetChanged();
    }
}
