/*
 * Each method only writes to the Android log, whereas the real agent sends usage statistics and
 * errors.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the usage-statistics agent (not rebuilt here): every call is logged and nothing
 * is reported anywhere.
 */
public class TCAgent {

    public static void init(Context context) {
        Log.i("TCAgent", "init");
    }

    public static void setReportUncaughtExceptions(boolean report) {
        Log.i("TCAgent", "report uncaught exceptions: " + report);
    }

    public static void onPageStart(Context context, String page) {
        Log.i("TCAgent", "page start " + page);
    }

    public static void onPageEnd(Context context, String page) {
        Log.i("TCAgent", "page end " + page);
    }

    public static void onResume(Context context) {
        Log.i("TCAgent", "resume " + context);
    }

    public static void onPause(Context context) {
        Log.i("TCAgent", "pause " + context);
    }

    public static void onError(Context context, Throwable error) {
        Log.e("TCAgent", "error", error);
    }
}
