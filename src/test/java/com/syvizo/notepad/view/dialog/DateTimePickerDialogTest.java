/*
 * Exercises DateTimePickerDialog under Robolectric through its three wheels, its time text and its
 * commit button. Helper methods read a wheel's shown label and build expected local times. The
 * tests expect three things: the hour and minute lists for today start at the present moment, the
 * text and the committed value match the wheels (also under summer time), and setTime ignores past
 * times.
 */
package com.syvizo.notepad.view.dialog;

import static org.junit.Assert.assertEquals;

import android.widget.NumberPicker;
import android.widget.TextView;

import com.syvizo.notepad.view.wheel.WheelVerticalView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fresh.notes.googleplay.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DateTimePickerDialogTest {
    /**
     * Assumes item_content uses this pattern, where "dd.MM.yyyy " fills indices 0 to 10, so
     * substring(11, 16) is the HH:mm part.
     */
    private final SimpleDateFormat f = new SimpleDateFormat("dd.MM.yyyy HH:mm EEE", Locale.ENGLISH);

    private WheelVerticalView wheel(DateTimePickerDialog d, int id) {
        return (WheelVerticalView) d.findViewById(id);
    }

    private String shown(DateTimePickerDialog d, int id) {
        // The label comes from the NumberPicker that each wheel holds as its first child, indexed
        // by that picker's current value.
        NumberPicker p = (NumberPicker) wheel(d, id).getChildAt(0);
        return p.getDisplayedValues()[p.getValue()];
    }

    /**
     * The day is added before the clock fields are set, so month and year rollover is handled. The
     * result is in the default zone, which makes it follow the zone swapped in by the summer-time
     * test.
     */
    private long at(int days, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void listsTrimTodayAndTheShownTimeIsTheConfirmedOne() {
        Date now = new Date();
        DateTimePickerDialog d = new DateTimePickerDialog(RuntimeEnvironment.getApplication(), R.style.CustomDialog);
        // Today's hours run from the present hour to 23; at 14:xx that gives 10 entries, "14" to
        // "23".
        assertEquals(24 - now.getHours(), d.hours.length);
        assertEquals(now.getHours(), Integer.parseInt(d.hours[0]));
        assertEquals("23", d.hours[d.hours.length - 1]);
        assertEquals(60 - now.getMinutes(), d.minutes.length);
        // Any hour after the present one for today offers all 60 minutes.
        d.buildMinutes(d.today, now.getHours() + 1);
        assertEquals(60, d.minutes.length);
        // Tomorrow offers all 24 hours, zero-padded, so index 9 is "09".
        d.buildHours(d.today + 1);
        assertEquals("09", d.hours[9]);

        // A one-element array lets the anonymous listener store the value, since captured locals
        // must stay effectively final.
        final long[] confirmed = new long[1];
        d.setOnTimeSelectListener(new TimeSelectListener() {
            @Override
            public void onTimeSelected(long value) {
                confirmed[0] = value;
            }
        });
        // Day index 1 is tomorrow, so the expected result is tomorrow at 23:59 with seconds
        // zeroed.
        wheel(d, R.id.item_wheel1).setCurrentItem(1);
        wheel(d, R.id.item_wheel2).setCurrentItem(23);
        wheel(d, R.id.item_wheel3).setCurrentItem(59);
        assertEquals(at(1, 23, 59), d.updateTimeText());
        // Going back to today may clamp the other wheels, so the text is compared with what they
        // now show, not with 23:59.
        wheel(d, R.id.item_wheel1).setCurrentItem(0);
        String text = ((TextView) d.findViewById(R.id.item_content)).getText().toString();
        assertEquals(shown(d, R.id.item_wheel2) + ":" + shown(d, R.id.item_wheel3), text.substring(11, 16));
        d.findViewById(R.id.item_commit).performClick();
        assertEquals(text, f.format(new Date(confirmed[0])));
    }

    @Test
    public void inSummerTimeTheWheelsTextAndPickedTimeAgree() {
        TimeZone saved = TimeZone.getDefault();
        TimeZone zone = TimeZone.getTimeZone("Australia/Sydney");
        // Sydney is used when it is in daylight time now, otherwise Berlin.
        TimeZone.setDefault(zone.inDaylightTime(new Date()) ? zone : TimeZone.getTimeZone("Europe/Berlin"));
        try {
            DateTimePickerDialog d = new DateTimePickerDialog(RuntimeEnvironment.getApplication(), R.style.CustomDialog);
            String text = ((TextView) d.findViewById(R.id.item_content)).getText().toString();
            assertEquals(shown(d, R.id.item_wheel2), text.substring(11, 13));
            final long[] confirmed = new long[1];
            d.setOnTimeSelectListener(new TimeSelectListener() {
                @Override
                public void onTimeSelected(long value) {
                    confirmed[0] = value;
                }
            });
            d.setTime(at(2, 9, 30));
            d.findViewById(R.id.item_commit).performClick();
            assertEquals(at(2, 9, 30), confirmed[0]);
        } finally {
            // Restoring the zone keeps the other tests on the original default.
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void setTimeSelectsFutureTimesOnly() {
        DateTimePickerDialog d = new DateTimePickerDialog(RuntimeEnvironment.getApplication(), R.style.CustomDialog);
        long before = d.updateTimeText();
        // A time one hour in the past must leave the selection unchanged.
        d.setTime(System.currentTimeMillis() - 3600000L);
        assertEquals(before, d.updateTimeText());
        d.setTime(at(2, 9, 30));
        assertEquals(at(2, 9, 30), d.updateTimeText());
        assertEquals("09", shown(d, R.id.item_wheel2));
        assertEquals("30", shown(d, R.id.item_wheel3));
        // Skipped when 23:59 today has already passed at run time.
        if (at(0, 23, 59) > System.currentTimeMillis()) {
            d.setTime(at(0, 23, 59));
            assertEquals(at(0, 23, 59), d.updateTimeText());
            assertEquals("23", shown(d, R.id.item_wheel2));
        }
    }
}
