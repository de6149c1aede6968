/*
 * Returns the display size in pixels as a two-element array, with width at index 0 and height at
 * index 1, taken from the context's DisplayMetrics.
 */
package com.syvizo.notepad.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {

    /**
     * 获取屏幕的宽度与高度
     *
     * @param context 上下文
     * @return int[] 屏幕的大小
     */
    public static final int[] getScreenSize(Context context) {
        int[] result = new int[2];
        // 获取屏幕的分辨率
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        result[0] = dm.widthPixels;
        result[1] = dm.heightPixels;
        return result;
    }
}
