/*
 * Returns the app's default SharedPreferences file for the given context; callers read and edit it
 * directly.
 */
package com.syvizo.notepad.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PrefsUtil {
    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
