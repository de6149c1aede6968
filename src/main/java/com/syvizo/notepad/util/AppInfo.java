/*
 * Reads package metadata and display density from a Context. The version getters look up the app's
 * own PackageInfo and swallow every exception, returning -1 or null instead. That includes the
 * case where getPackageManager caught a failure and returned null.
 */
package com.syvizo.notepad.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.DisplayMetrics;

// 应用程序信息，可以是版本号、版本名称、屏幕密度等信息.
public final class AppInfo {
    public static PackageManager getPackageManager(Context context) {
        PackageManager pm = null;
        try {
            pm = context.getPackageManager();
        } catch (Exception e) {
        }
        return pm;
    }

    /**
     * 获取版本号
     */
    public static int getVersionCode(Context context) {
        int versionCode = -1;
        try {
            String pkName = context.getPackageName();
            // Flag 0 requests no extra package details; only the version fields are read.
            versionCode = getPackageManager(context).getPackageInfo(pkName, 0).versionCode;

        } catch (Exception e) {
        }
        return versionCode;
    }

    /**
     * 获取版本名称
     */
    public static String getVersionName(Context context) {
        String versionName = null;
        try {
            String pkName = context.getPackageName();
            versionName = getPackageManager(context).getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
        }
        return versionName;
    }

    /**
     * 获取屏幕密度
     *
     * @param context 上下文
     * @return float 屏幕密度
     */
    public static float getDensity(Context context) {
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        // Scale factor relative to 160 dpi; for example, 480 dpi gives 3.0.
        return dm.density;
    }
}
