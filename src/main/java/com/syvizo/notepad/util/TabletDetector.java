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
        // Integer division truncates before squaring. For example, 1080/480 gives 2 and 1920/480
        // gives 4, so the result is about 4.47 inches.
        double x = Math.pow(dm.widthPixels / dm.densityDpi, 2);
        double y = Math.pow(dm.heightPixels / dm.densityDpi, 2);
        double screenInches = Math.sqrt(x + y);// 屏幕尺寸
        // Anything above 6.0 inches counts as a tablet.
        if (screenInches > 6.0) {// 除手机以外its a tablet
            return true;
        }
        return false;
    }

}
