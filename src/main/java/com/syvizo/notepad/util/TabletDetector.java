/*
 * Classifies the device as a tablet or a phone by estimating the screen diagonal in inches from
 * the default display's pixel size and densityDpi.
 */
package com.syvizo.notepad.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class TabletDetector {

    public static boolean isTablet(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display mDisplay = manager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        mDisplay.getMetrics(dm);
        // Width and height in inches, e.g. 1080/480 is 2.25 and 1920/480 is 4, about 4.59 inches.
        double x = Math.pow((double) dm.widthPixels / dm.densityDpi, 2);
        double y = Math.pow((double) dm.heightPixels / dm.densityDpi, 2);
        double screenInches = Math.sqrt(x + y);// 屏幕尺寸
        // For example, 1600x2560 at 320 dpi gives 5 and 8 inches, a diagonal of about 9.43, so it
        // counts as a tablet. A diagonal of exactly 6.0 does not.
        if (screenInches > 6.0) {// 除手机以外its a tablet
            return true;
        }
        return false;
    }

}
