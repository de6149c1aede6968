/*
 * Receives row clicks from BaseNoteAdapter together with the clicked row's position.
 */
package com.syvizo.notepad.activity.adapter;

import android.view.View;

public interface ItemClickCallback {
    public void onItemClick(View view, int position);
}
