/*
 * Row click handler for DirPopup. It reports the chosen folder and its position, then records it
 * as selected and refreshes the list so that only that row shows checked.
 */
package com.syvizo.notepad.view.popup;

import android.view.View;

import com.syvizo.notepad.model.ImageDir;
import com.syvizo.notepad.activity.adapter.ItemClickCallback;

class DirItemClickListener implements ItemClickCallback {

    final DirPopup owner;

    DirItemClickListener(DirPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position) {
        // With no listener set, a click changes nothing, not even the selection.
        if (owner.listener != null){
            owner.listener.onDirSelected(position,(ImageDir) owner.items.get(position));
            owner.selectedIndex = position;
            owner.adapter.notifyDataSetChanged();
        }
    }
}
