/*
 * Callback that receives the tapped folder's list position and its ImageDir.
 */
package com.syvizo.notepad.view.popup;

import com.syvizo.notepad.model.ImageDir;

public interface OnDirSelectListener {

    void onDirSelected(int position,ImageDir dir);

}
