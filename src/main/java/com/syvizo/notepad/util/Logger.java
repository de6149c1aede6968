/*
 * Every public method maps to a level and ends in the five-argument log, which picks the default
 * tag and calls the matching Log method. Only the error path passes a throwable on, and a level
 * outside the five constants logs nothing.
 */
package com.syvizo.notepad.util;

import android.util.Log;

/**
 * 自定义Log类
 */
public abstract class Logger {
    private static final int CASE_VERBOSE = 0x0000;
    private static final int CASE_DEBUG = 0x0001;
    private static final int CASE_INFO = 0x0002;
    private static final int CASE_WARN = 0x0003;
    private static final int CASE_ERROR = 0x0004;

    private static void log(int what, String tag, String msg) {
        log(what, tag, msg, null);
    }

    private static void log(int what, String tag, String msg, Throwable throwable) {
        log(what, tag, msg, throwable, false);
    }

    private static void log(int what, String tag, String msg, Throwable throwable, boolean force) {
        // A null or empty tag falls back to "syvizo", which is what the tag-less overloads rely
        // on.
        if (tag == null || "".equals(tag)) {
            tag = "syvizo";
        }
        switch (what) {
            case CASE_VERBOSE:
                Log.v(tag, msg);
                break;
            case CASE_DEBUG:
                Log.d(tag, msg);
                break;
            case CASE_INFO:
                Log.i(tag, msg);
                break;
            case CASE_WARN:
                Log.w(tag, msg);
                break;
            case CASE_ERROR:
                Log.e(tag, msg, throwable);
                break;
        }
    }

    public static void info(String msg) {
        info(null, msg);
    }

    /**
     * msg is passed on with no args, so it never goes through String.format and a literal % is
     * logged as written.
     */
    public static void debug(String tag, String msg) {
        debugFormat(tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        error(tag, msg, e, false);
    }

    public static void error(String tag, String msg, Throwable e, boolean force) {
        // e may be null, as the shorter error overloads pass it; Log.e then writes just the
        // message.
        log(CASE_ERROR, tag, msg, e, force);
    }

    /**
     * With args, msg is a String.format pattern. A bad pattern throws, the exception is swallowed,
     * and nothing is logged.
     */
    public static void debugFormat(String tag, String msg, Object... args) {
        try {
            // 样例：debugFormat(tag, "get Id:%s", id);
            if (args == null || args.length == 0) {
                log(CASE_DEBUG, tag, msg);
            } else {
                msg = String.format(msg, args);
                log(CASE_DEBUG, tag, msg);
            }
        } catch (Exception e) {
        }
    }

    public static void warn(String msg) {
        warn(null, msg);
    }

    public static void info(String tag, String msg) {
        log(CASE_INFO, tag, msg);
    }

    /**
     * Goes through error(tag, msg) and then the four-argument error with a null tag, a null
     * throwable and force false.
     */
    public static void error(String msg) {
        error(null, msg);
    }

    public static void warn(String tag, String msg) {
        log(CASE_WARN, tag, msg);
    }

    public static void error(String tag, String msg) {
        error(tag, msg, null);
    }
}
