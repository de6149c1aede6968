/*
 * Keeps a one-time flag: the first init call sets it and any later call returns at once.
 */
package com.syvizo.notepad.util;

import android.content.Context;

public final class Initializer {

    private static boolean initialized = false;

    public static void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
    }
}
