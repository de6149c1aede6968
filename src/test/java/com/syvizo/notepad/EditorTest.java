/*
 * Robolectric tests that drive the note editor and the reminder alarm receiver end to end. They
 * launch the main list, open the editor with a note passed as the serialized "bean" extra, type
 * into list cells and tap bars and popups. They then read notes back through the shared database
 * singleton. The helpers idle the main looper after each action so that posted work has run before
 * anything is asserted. The reminder tests also check what was scheduled on AlarmManager and
 * posted to NotificationManager.
 */
package com.syvizo.notepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.syvizo.notepad.activity.CreateActivity;
import com.syvizo.notepad.activity.MainActivity;
import com.syvizo.notepad.activity.adapter.NotepadAdapter;
import com.syvizo.notepad.database.DataBaseHelper;
import com.syvizo.notepad.database.ImageBean;
import com.syvizo.notepad.database.NotepadBean;
import com.syvizo.notepad.reciver.AlarmReciver;
import com.syvizo.notepad.view.wheel.WheelVerticalView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import fresh.notes.googleplay.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Singleton shared by every test. The first test expects three notes to exist already after
     * launch, before anything is saved.
     */
    private final DataBaseHelper db = DataBaseHelper.getInstance();
    private final NotificationManager nm =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * setup() runs the activity through create, start, resume and visible. Idling afterwards lets
     * work it posted, such as loading the list, finish before the caller inspects it.
     */
    private ActivityController<MainActivity> main(Intent intent) {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return c;
    }

    /**
     * Uses the package's launcher intent, so the activity starts the same way the launcher would
     * start it.
     */
    private ActivityController<MainActivity> launch() {
        return main(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private CreateActivity open(Intent intent) {
        CreateActivity a = Robolectric.buildActivity(CreateActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /**
     * Reloads the note from the database so the editor receives the persisted state, not whatever
     * bean the test still holds.
     */
    private CreateActivity open(long id) {
        return open(new Intent(app, CreateActivity.class).putExtra("bean", stored(id)));
    }

    /**
     * The id is assigned by db.insert. A null warntime means the note has no reminder.
     */
    private long insert(String title, Long warntime) {
        NotepadBean n = new NotepadBean();
        n.setTitle(title);
        n.setTime(System.currentTimeMillis());
        n.setWarntime(warntime);
        db.insert(n);
        return n.getId();
    }

    /**
     * Clearing the session drops its cached entities. Without this, the read could hand back the
     * same in-memory object and hide whether a change was really written.
     */
    private NotepadBean stored(long id) {
        db.getDaoSession().clear();
        return db.getNotepad4Id(id);
    }

    /**
     * The editor's list shows the title cell as its first child and the content/time cell as its
     * last. This works only while both are laid out, and a long image list can push the footer out
     * of the children.
     */
    private View cell(Activity a, boolean footer, int id) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.item_list);
        return list.getChildAt(footer ? list.getChildCount() - 1 : 0).findViewById(id);
    }

    private void tap(View bar, int index) {
        ((ViewGroup) bar).getChildAt(index).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void toast(int id) {
        assertEquals(app.getString(id), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the bottom tool row through item_background, then taps its second entry. The dialog it
     * opens is the reminder picker used by the reminder tests.
     */
    private Dialog pick(CreateActivity a) {
        a.findViewById(R.id.item_background).performClick();
        tap(a.findViewById(R.id.item_layout), 1);
        return ShadowDialog.getLatestDialog();
    }

    private void save(CreateActivity a) {
        a.findViewById(R.id.item_add).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void createSavesTypedNoteAndRefusesAnEmptyOne() {
        ActivityController<MainActivity> m = launch();
        m.get().findViewById(R.id.item_create).performClick();
        CreateActivity c = open(shadowOf(m.get()).getNextStartedActivity());
        // Saving with nothing typed must show the no_content toast, keep the editor open and store
        // nothing, so the count stays at three.
        save(c);
        toast(R.string.no_content);
        assertFalse(c.isFinishing());
        assertEquals(3, db.getNotepadAll().size());

        ((EditText) cell(c, false, R.id.item_edit)).setText("Shop");
        ((EditText) cell(c, true, R.id.item_edit)).setText("milk");
        save(c);
        assertTrue(c.isFinishing());
        // Pausing and resuming the main activity makes it reload its list, which should now hold
        // the new note first.
        m.pause().resume();
        ShadowLooper.idleMainLooper();
        List notes = ((NotepadAdapter) ((RecyclerView) m.get().findViewById(R.id.item_list))
                .getAdapter()).getNotes();
        assertEquals(4, notes.size());
        NotepadBean saved = stored(((NotepadBean) notes.get(0)).getId());
        assertEquals("Shop", saved.getTitle());
        assertEquals("milk", saved.getContent());
    }

    @Test
    public void editStoresNewUpdateTimeShownAsEditedOnReopen() {
        launch();
        long id = ((NotepadBean) db.getNotepadAll().get(0)).getId();
        CreateActivity e = open(id);
        // Captured before saving, so a stored update time at or after it proves the save stamped a
        // fresh time.
        long start = System.currentTimeMillis();
        ((EditText) cell(e, true, R.id.item_edit)).setText("changed");
        save(e);
        NotepadBean s = stored(id);
        assertEquals("changed", s.getContent());
        assertTrue(s.getUpdatetime() >= start);
        // On reopen the footer shows "Edited" plus the update time in 12-hour form, e.g. "Edited
        // 05 Mar 2024,03:07 PM" style.
        assertEquals("Edited " + new SimpleDateFormat("dd MMM yyyy,hh:mm a", Locale.ENGLISH)
                .format(new Date(s.getUpdatetime())),
                ((TextView) cell(open(id), true, R.id.item_time)).getText().toString());
    }

    @Test
    public void noteMenuChecksDeletesArchivesAndRestores() {
        long id = insert("m", null);
        // Index of the popup row tapped in each round. The menu's rows change with the note's
        // state, so the same index means different actions.
        int[] rows = {0, 0, 1, 0, 3, 2, 3, 0, 1};
        int[] toasts = {R.string.check_toast, R.string.uncheck_toast, R.string.delete_toast,
                R.string.recycle_revert_toast, R.string.archive_toast, R.string.archive_un_toast,
                R.string.archive_toast, R.string.archive_delete_toast, R.string.recycle_delete_toast};
        // Expected state bits after each round: 16 checked, 0, 8 binned, 0 restored, 32 archived,
        // 0, 32, then 40 = 32 + 8 binned from the archive. The ninth round deletes the note for
        // good, so it has no entry here and the note is then gone.
        int[] states = {16, 0, 8, 0, 32, 0, 32, 40};
        for (int i = 0; i < rows.length; i++) {
            CreateActivity a = open(id);
            // The fourth child of the title bar opens the note's popup menu, read back below as
            // the latest popup window.
            tap(a.findViewById(R.id.item_title_bar), 3);
            tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.menu_layout), rows[i]);
            toast(toasts[i]);
            assertTrue(a.isFinishing());
            if (i < states.length) {
                assertEquals(states[i], stored(id).getState().intValue());
            }
        }
        assertNull(stored(id));
    }

    @Test
    public void reminderIsPickedSavedAlarmedNotifiedAndRemoved() throws Exception {
        long id = insert("Call", null);
        // The picker and the assertions both work at minute precision. Starting no later than
        // second 45 keeps the minute from rolling over between opening the picker and reading
        // `now`.
        while (new Date().getSeconds() > 45) {
            Thread.sleep(1000);
        }
        CreateActivity a = open(id);
        Dialog d = pick(a);
        Date now = new Date();
        String[] hours = ((NumberPicker) ((ViewGroup) d.findViewById(R.id.item_wheel2)).getChildAt(0))
                .getDisplayedValues();
        // For today the hour wheel lists only the hours still left. At 14 o'clock, for example, it
        // shows 10 values starting with "14".
        assertEquals(24 - now.getHours(), hours.length);
        assertEquals(now.getHours(), Integer.parseInt(hours[0]));
        TextView shown = (TextView) d.findViewById(R.id.item_content);
        SimpleDateFormat f = new SimpleDateFormat("dd.MM.yyyy HH:mm EEE", Locale.ENGLISH);
        assertEquals(f.format(now), shown.getText().toString());
        WheelVerticalView day = (WheelVerticalView) d.findViewById(R.id.item_wheel1);
        // Picking tomorrow on the day wheel resets the time to midnight. Only the "dd.MM.yyyy"
        // part and " 00:00" are compared, because the weekday differs.
        day.setCurrentItem(1);
        assertEquals(f.format(new Date(now.getTime() + 86400000L)).substring(0, 10) + " 00:00",
                shown.getText().toString().substring(0, 16));
        day.setCurrentItem(0);
        assertEquals(f.format(now), shown.getText().toString());
        d.findViewById(R.id.item_commit).performClick();
        ShadowLooper.idleMainLooper();
        // After committing, the title cell shows the reminder marker and its time in 24-hour form.
        assertEquals(View.VISIBLE, cell(a, false, R.id.item_warn).getVisibility());
        assertEquals(new SimpleDateFormat("dd MMM yyyy,HH:mm", Locale.ENGLISH).format(now),
                ((TextView) cell(a, false, R.id.item_text)).getText().toString());
        save(a);
        NotepadBean s = stored(id);
        // Bit 4 marks a note that has a reminder.
        assertTrue(s.haveState(4));

        // The second note's reminder falls on tomorrow, so two alarms are scheduled and the
        // earlier one, the first note's, is next.
        CreateActivity other = open(insert("other", null));
        d = pick(other);
        ((WheelVerticalView) d.findViewById(R.id.item_wheel1)).setCurrentItem(1);
        d.findViewById(R.id.item_commit).performClick();
        save(other);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(2, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(s.getWarntime().longValue(), alarm.getTriggerAtMs());
        alarms.fireAlarm(alarm);
        ShadowLooper.idleMainLooper();
        // The alarm posts notification id 1 with the note's title as its ticker.
        Notification note = shadowOf(nm).getNotification(1);
        assertEquals("Call", note.tickerText);

        // The notification opens the main activity, which forwards to the editor carrying the same
        // note.
        CreateActivity b = open(shadowOf(main(shadowOf(note.contentIntent).getSavedIntent()).get())
                .getNextStartedActivity());
        assertEquals(s.getId(), ((NotepadBean) b.getIntent().getSerializableExtra("bean")).getId());
        pick(b).findViewById(R.id.item_commit).performClick();
        ShadowLooper.idleMainLooper();
        // Clicking item_image removes the reminder, so saving must clear both bit 4 and the
        // warntime.
        cell(b, false, R.id.item_image).performClick();
        assertEquals(View.GONE, cell(b, false, R.id.item_warn).getVisibility());
        save(b);
        s = stored(id);
        assertFalse(s.haveState(4));
        assertNull(s.getWarntime());
    }

    @Test
    public void focusOnTheTitleStartsEditingWhileTheFooterIsOffScreen() {
        long id = insert("Trip", null);
        // Fifteen images make the editor's list long enough that the footer cell is not laid out,
        // which the null view holder confirms.
        for (int i = 0; i < 15; i++) {
            db.insert(new ImageBean(null, "/sdcard/trip" + i + ".jpg", id));
        }
        CreateActivity a = open(id);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.item_list);
        assertNull(list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1));
        // Focusing the title must still show the editing tool row even though the footer cell is
        // off screen.
        cell(a, false, R.id.item_edit).requestFocus();
        assertEquals(View.VISIBLE, a.findViewById(R.id.item_layout).getVisibility());
    }

    @Test
    public void savedReminderCanBeRemovedOnceEditingStarts() {
        long id = insert("Dentist", System.currentTimeMillis() + 3600000L);
        NotepadBean n = stored(id);
        // Sets the reminder bit by hand so the note opens exactly as one saved with a reminder.
        db.update(n.addState(4));
        CreateActivity a = open(id);
        // The remove control is hidden until editing starts. Clicking the footer's time cell
        // starts editing and reveals it.
        assertEquals(View.GONE, cell(a, false, R.id.item_image).getVisibility());
        cell(a, true, R.id.item_time).performClick();
        assertEquals(View.VISIBLE, cell(a, false, R.id.item_image).getVisibility());
        cell(a, false, R.id.item_image).performClick();
        assertEquals(View.GONE, cell(a, false, R.id.item_warn).getVisibility());
        save(a);
        assertNull(stored(id).getWarntime());
    }

    @Test
    public void eachNotificationOpensItsOwnNote() {
        // Both alarms post under notification id 1, so the second replaces the first and its tap
        // must open the second note.
        for (String title : new String[] {"Dentist", "Water plants"}) {
            Intent alarm = new Intent("com.syvizo.notepad.alarmaction")
                    .putExtra("bean", stored(insert(title, System.currentTimeMillis())));
            new AlarmReciver().onReceive(app, alarm);
        }
        Intent opens = shadowOf(shadowOf(nm).getNotification(1).contentIntent).getSavedIntent();
        assertEquals("Water plants", ((NotepadBean) opens.getSerializableExtra("bean")).getTitle());
    }

    @Test
    public void alarmPostsOnlyInItsMinuteForAStoredNote() {
        // Null title and a warntime two minutes in the past: the receiver posts nothing for an
        // alarm outside its minute.
        long id = insert(null, System.currentTimeMillis() - 120000L);
        Intent alarm = new Intent("com.syvizo.notepad.alarmaction").putExtra("bean", stored(id));
        new AlarmReciver().onReceive(app, alarm);
        assertEquals(0, shadowOf(nm).size());
        NotepadBean n = stored(id);
        // Once the stored warntime is the current minute the alarm posts. With no title, the
        // ticker falls back to the warn_notepad string.
        n.setWarntime(System.currentTimeMillis());
        db.update(n);
        new AlarmReciver().onReceive(app, alarm);
        assertEquals(app.getString(R.string.warn_notepad), shadowOf(nm).getNotification(1).tickerText);
        nm.cancelAll();
        // The intent still carries the bean, but the note is gone from the database, so the
        // receiver must post nothing.
        db.delete(n);
        new AlarmReciver().onReceive(app, alarm);
        assertEquals(0, shadowOf(nm).size());
    }
}
