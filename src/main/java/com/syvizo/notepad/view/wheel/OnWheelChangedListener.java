package com.syvizo.notepad.view.wheel;

/**
 * Told each time the current item of a wheel changes; values are item indexes.
 */
public interface OnWheelChangedListener {
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
