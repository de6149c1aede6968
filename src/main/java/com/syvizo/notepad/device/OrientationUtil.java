/*
 * Reads the current orientation from the app context's configuration as a Configuration value such
 * as ORIENTATION_PORTRAIT; AppContext.init must have run first.
 */
package com.syvizo.notepad.device;

import android.content.res.Configuration;

import com.syvizo.notepad.core.AppContext;

/**
 * 屏幕方向判断
 */
public final class OrientationUtil {
    public static int getOrientation() {
        Configuration cfg = AppContext.getContext().getResources().getConfiguration();
        return cfg.orientation;
    }
}
