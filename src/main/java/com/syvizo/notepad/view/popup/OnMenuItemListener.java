/*
 * Callback that receives a MenuPopup item's index and the label shown for it.
 */
package com.syvizo.notepad.view.popup;

public interface OnMenuItemListener {
    void onMenuItemClick(int position, String title);
}
