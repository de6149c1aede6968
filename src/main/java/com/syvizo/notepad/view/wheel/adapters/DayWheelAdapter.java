package com.syvizo.notepad.view.wheel.adapters;

import android.content.Context;

import com.syvizo.notepad.util.DateFormatter;

import java.util.TimeZone;

/**
 * The 366 days from today on, item i being local day number today + i, labelled like
 * "Today 16 Dec", "17 Dec", "02 Jan 2027".
 */
public class DayWheelAdapter implements WheelViewAdapter {
    private static final int DAYS = 366;
    private final long today;

    /**
     * today is a local day number: (millis + offset at millis) / DateFormatter.dayMillis.
     */
    public DayWheelAdapter(Context context, long today) {
        this.today = today;
    }

    @Override
    public int getItemsCount() {
        return DAYS;
    }

    @Override
    public CharSequence getItemText(int index) {
        // Local noon of the day, so a daylight-saving hour cannot move it into another date.
        long noon = (today + index) * DateFormatter.dayMillis - TimeZone.getDefault().getRawOffset() + 12 * 60 * 60 * 1000;
        return DateFormatter.formatDate(noon);
    }
}
