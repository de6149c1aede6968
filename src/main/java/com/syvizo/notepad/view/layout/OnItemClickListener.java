/*
 * Callback that receives the tag index of a tapped slide-menu item.
 */
package com.syvizo.notepad.view.layout;

public interface OnItemClickListener {
    void onItemClick(int position);
}
