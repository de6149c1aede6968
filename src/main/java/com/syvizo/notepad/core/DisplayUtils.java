package com.syvizo.notepad.core;

import android.util.DisplayMetrics;

/**
 * Turns a number into pixels: dip converts dips, width and height take that fraction of the
 * screen's width or height.
 */
public enum DisplayUtils {
    dip, width, height;

    public int toPx(float value) {
        DisplayMetrics dm = AppContext.getContext().getResources().getDisplayMetrics();
        switch (this) {
            case width:
                return (int) (value * dm.widthPixels);
            case height:
                return (int) (value * dm.heightPixels);
            default:
                return (int) (value * dm.density + 0.5f);
        }
    }
}
