/*
 * Saves a color chosen in the popup on one note as a string, then reloads the adapter's current
 * list.
 */
package com.syvizo.notepad.activity.adapter;

import com.syvizo.notepad.database.Data;
import com.syvizo.notepad.database.NotepadBean;
import com.syvizo.notepad.view.popup.OnColorSelectListener;

class ColorPickCallback implements OnColorSelectListener {
    final NotepadAdapter adapter;
    final NotepadBean bean;

    ColorPickCallback(NotepadAdapter adapter, NotepadBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onColorSelected(int color) {
        bean.setColor(String.valueOf(color));
        bean.addState(Data.COLOR);
        // A color of 0 means no color: the flag set just above is cleared again, so bindNoteItem
        // uses the default background.
        if (color == 0) {
            bean.removeState(Data.COLOR);
        }
        bean.update();
        adapter.refreshCurrent();
    }
}
