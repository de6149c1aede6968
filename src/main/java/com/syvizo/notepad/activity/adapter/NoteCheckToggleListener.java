/*
 * On click, toggles one image path in the adapter's selectedPaths. Selecting checks the box and
 * darkens the image with a translucent black filter; deselecting clears both.
 */
package com.syvizo.notepad.activity.adapter;

import android.graphics.Color;
import android.view.View;

import com.syvizo.notepad.activity.swipe.ItemViewHolder;

class NoteCheckToggleListener implements View.OnClickListener {

    final ImageListAdapter adapter;
    final ItemViewHolder holder;
    final String key;

    NoteCheckToggleListener(ImageListAdapter adapter, String path, ItemViewHolder holder) {
        this.adapter = adapter;
        key = path;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Membership in selectedPaths decides the direction, which keeps the checkbox and the
        // collection in step.
        if (adapter.selectedPaths.contains(key)) {
            adapter.selectedPaths.remove(key);
            holder.checkBox.setChecked(false);
            holder.image.setColorFilter(null);
            return;
        }
        adapter.selectedPaths.add(key);
        holder.checkBox.setChecked(true);
        holder.image.setColorFilter(Color.parseColor("#77000000"));
    }
}
