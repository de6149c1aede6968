/*
 * Toggles one image path in the adapter's selectedPaths on click. When the path is absent, it is
 * added, the box is checked and the image is darkened with a translucent black filter. When
 * present, it is removed and the check and filter are cleared.
 */
package com.syvizo.notepad.activity.adapter;

import android.graphics.Color;
import android.view.View;

import com.syvizo.notepad.activity.swipe.ItemViewHolder;

class SelectionCheckToggleListener implements View.OnClickListener {

    final ImageListAdapter adapter;
    final String key;
    final ItemViewHolder holder;

    SelectionCheckToggleListener(ImageListAdapter imageListAdapter, String key, ItemViewHolder itemViewHolder) {
        adapter = imageListAdapter;
        this.key = key;
        holder = itemViewHolder;
    }

    @Override
    public void onClick(View view) {
        if (!adapter.selectedPaths.contains(key)) {
            adapter.selectedPaths.add(key);
            holder.checkBox.setChecked(true);
            holder.image.setColorFilter(Color.parseColor("#77000000"));
            return;
        }
        adapter.selectedPaths.remove(key);
        holder.checkBox.setChecked(false);
        holder.image.setColorFilter(null);
    }
}
