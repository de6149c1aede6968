/*
 * Opens PhotoGalleryActivity when a note image is tapped, passing the note as bean and an image
 * index. The index is the adapter position from the R.id.item_image tag minus one, because
 * position 0 is the header. Example: the first image cell, at position 1, opens index 0.
 */
package com.syvizo.notepad.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.syvizo.notepad.activity.PhotoGalleryActivity;

import fresh.notes.googleplay.R;

class OpenImageListener implements View.OnClickListener {

    final CreateNoteAdapter adapter;

    OpenImageListener(CreateNoteAdapter createNoteAdapter) {
        adapter = createNoteAdapter;
    }

    @Override
    public void onClick(View view) {
        int position = ((Integer) view.getTag(R.id.item_image)).intValue();
        Intent intent = new Intent(adapter.context, PhotoGalleryActivity.class);
        intent.putExtra("bean", adapter.note);
        intent.putExtra("index", position - 1);
        adapter.context.startActivity(intent);
    }
}
