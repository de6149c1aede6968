/*
 * Callback that receives the index of the colour swatch tapped in ColorPopup.
 */
package com.syvizo.notepad.view.popup;

public interface OnColorSelectListener {
    void onColorSelected(int colorId);
}
