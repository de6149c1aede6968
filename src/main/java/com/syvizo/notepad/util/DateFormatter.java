package com.syvizo.notepad.util;

import com.syvizo.notepad.application.NotepadApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    /**
     * 86,400,000 ms.
     */
    public static long dayMillis = 24 * 60 * 60 * 1000;
    public static String datePattern = "yyyy-MM-dd";
    public static String dateTimePattern = "yyyy-MM-dd HH:mm:ss";
    public static String dateTimeMinutePattern = "yyyy-MM-dd HH:mm";
    public static String timePattern = "HH:mm";
    public static String dateTimeMillisPattern = "yyyy-MM-dd HH:mm:ss.SSS";

    /**
     * Today 13 Dec (if created today or no time given)
     * 13 Dec (if created earlier this year)
     * 13 Dec 2011 (if created in another year)
     */
    public static String formatDate(Long posttime) {
        String rTime = null;
        if (posttime == null) {
            rTime = "Today" + new SimpleDateFormat(" dd MMM", Locale.ENGLISH).format(new Date());
        } else {
            // Days are compared as day numbers since the epoch, each time shifted by its own
            // timezone offset. With +8h, 20:00 UTC already falls in the next day.
            NotepadApplication app = NotepadApplication.getInstance();
            Long nowTime = System.currentTimeMillis();
            Long createTime = posttime.longValue() + app.getTimezoneOffset(posttime);
            if (createTime / dayMillis == (nowTime + app.getTimezoneOffset(nowTime)) / dayMillis) {
                // This uses the current date, which is the same day as posttime in this branch.
                rTime = "Today" + new SimpleDateFormat(" dd MMM", Locale.ENGLISH).format(new Date());
            } else {
                // The year check uses the device's default time zone, not the app offset.
                SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
                String nowYear = sdfYear.format(new Date());
                String createYear = sdfYear.format(new Date(posttime.longValue()));
                if (nowYear.equals(createYear)) {
                    rTime = new SimpleDateFormat("dd MMM", Locale.ENGLISH).format(new Date(posttime.longValue()));
                } else {
                    rTime = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(posttime.longValue()));
                }
            }
        }
        return rTime;
    }


}
