/*
 * Robolectric tests for the main note list. They cover day header rows between notes, swipe
 * actions on rows, the side menu switching between home, bin and archive, the search filters and
 * the double-back exit. Each test inserts notes with chosen state bits through note() and launches
 * with StartTest.launch. It then reads rows by adapter position and checks the database. State
 * bits as these tests use them: 1 has pictures, 2 coloured, 4 reminder, 8 binned, 16 checked, 32
 * archived. Time moves only when idle() advances the paused main looper.
 */
package com.syvizo.notepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvizo.notepad.activity.AboutusActivity;
import com.syvizo.notepad.activity.adapter.NotepadAdapter;
import com.syvizo.notepad.core.ActivityStack;
import com.syvizo.notepad.activity.main.MainFragment;
import com.syvizo.notepad.database.DataBaseHelper;
import com.syvizo.notepad.database.ImageBean;
import com.syvizo.notepad.database.NotepadBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import fresh.notes.googleplay.R;

@RunWith(RobolectricTestRunner.class)
public class NoteListTest {
    /**
     * Taken once at class load, so every note time and the expected "Today" header are computed
     * from the same instant.
     */
    static final long NOW = System.currentTimeMillis();
    static final long DAY = 86400000L;

    @Before
    public void noGuide() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("guide", true).commit();
    }

    /**
     * Inserts at once. Fields set afterwards, such as colour or warntime, must be written again
     * with an update.
     */
    static NotepadBean note(String title, String content, long time, int state) {
        NotepadBean n = new NotepadBean();
        n.setTitle(title);
        n.setContent(content);
        n.setTime(time);
        n.setState(state);
        DataBaseHelper.getInstance().insert(n);
        return n;
    }

    static NotepadBean load(NotepadBean n) {
        return DataBaseHelper.getInstance().getNotepad4Id(n.getId());
    }

    static RecyclerView list(Activity a) {
        return (RecyclerView) a.findViewById(R.id.item_list);
    }

    /**
     * findViewHolderForAdapterPosition is null for rows that are not laid out, so this fails for
     * off-screen positions. Scroll to such a row first.
     */
    static View row(Activity a, int position) {
        return list(a).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Advances the paused looper's clock, running delayed tasks such as animations and timeouts
     * that fall within ms.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static int resId(android.graphics.drawable.Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    /**
     * The most recently added window, such as a popup that was just shown.
     */
    static View latestWindow() {
        ArrayList<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        return views.get(views.size() - 1);
    }

    static void commitDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.item_commit).performClick();
        idle(100);
    }

    static void touch(RecyclerView rv, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /**
     * Starts at x = 200 on the row's vertical middle. The small first move lets the list see a
     * drag before the full offset. The long idle lets any settle animation finish.
     */
    static void drag(RecyclerView rv, View row, float dx, float dy) {
        float x = 200;
        float y = row.getTop() + row.getHeight() / 2f;
        touch(rv, MotionEvent.ACTION_DOWN, x, y);
        touch(rv, MotionEvent.ACTION_MOVE, x + dx / 6, y + dy / 6);
        touch(rv, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(rv, MotionEvent.ACTION_UP, x + dx, y + dy);
        idle(1000);
    }

    /**
     * The first child of item_view is the part moved sideways to reveal the row's swipe buttons.
     */
    static View slider(View row) {
        return ((ViewGroup) row.findViewById(R.id.item_view)).getChildAt(0);
    }

    @Test
    public void startListsHomeNotesByDay() throws Exception {
        Calendar earlier = Calendar.getInstance();
        earlier.setTimeInMillis(NOW - 3 * DAY);
        // Headers for other days omit the year only when the day is in the current year, so the
        // expected pattern depends on this.
        boolean sameYear = earlier.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        NotepadBean pic = note("Alpha", "", NOW - 60000, 1);
        DataBaseHelper.getInstance().insert(new ImageBean(null, "/a.jpg", pic.getId()));
        DataBaseHelper.getInstance().insert(new ImageBean(null, "/b.jpg", pic.getId()));
        // 4 | 2 sets the reminder and colour bits. Colour and warntime are set next and need
        // update() because the insert already happened.
        NotepadBean warn = note(null, "Beta body", NOW - 7200000, 4 | 2);
        warn.setColor("3");
        warn.setWarntime(NOW - 120000);
        warn.update();
        note("Gamma", null, NOW - 3 * DAY, 16);
        note("Delta", "old", NOW - 1900 * DAY, 0);
        note("Binned", "x", NOW, 8);
        note("Archived", "x", NOW, 32);

        Activity a = StartTest.launch();
        NotepadAdapter adapter = (NotepadAdapter) list(a).getAdapter();
        // Binned and archived notes are left out. Four home notes plus three day headers give 7:
        // Today, Alpha, Beta, 3-days-ago header, Gamma, Delta's header, Delta.
        assertEquals(7, adapter.getItemCount());
        assertEquals("Today" + new SimpleDateFormat(" dd MMM", Locale.ENGLISH).format(new Date(NOW)),
                text(row(a, 0), R.id.item_title));
        assertEquals(new SimpleDateFormat(sameYear ? "dd MMM" : "dd MMM yyyy", Locale.ENGLISH)
                .format(earlier.getTime()), text(row(a, 3), R.id.item_title));
        // 1900 days is over five years back, so Delta's header always carries its year.
        assertEquals(new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(NOW - 1900 * DAY)),
                text(row(a, 5), R.id.item_title));

        View alpha = row(a, 1);
        assertEquals("Alpha", text(alpha, R.id.item_title));
        assertEquals("2", text(alpha, R.id.item_image_c));
        assertEquals(View.GONE, alpha.findViewById(R.id.item_tip).getVisibility());
        View beta = row(a, 2);
        // A note without a title hides the title view. The tip shows the reminder's HH:mm, and
        // colour "3" picks the item_main_lv background.
        assertEquals(View.GONE, beta.findViewById(R.id.item_title).getVisibility());
        assertEquals("Beta body", text(beta, R.id.item_content));
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date(NOW - 120000)), text(beta, R.id.item_tip_c));
        assertEquals(R.drawable.item_main_lv, resId(beta.findViewById(R.id.item_layout).getBackground()));
        View gamma = row(a, 4);
        assertEquals("Gamma", text(gamma, R.id.item_title));
        // The checked bit (16) strikes the title through and greys the row with item_main_hui.
        assertTrue((((TextView) gamma.findViewById(R.id.item_title)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(R.drawable.item_main_hui, resId(gamma.findViewById(R.id.item_layout).getBackground()));
        // The last row may sit below the visible area, so the list is scrolled before row() reads
        // it.
        list(a).scrollToPosition(6);
        idle(100);
        assertEquals("Delta", text(row(a, 6), R.id.item_title));
        assertEquals(View.GONE, a.findViewById(R.id.item_empty).getVisibility());
    }

    @Test
    public void swipedRowDeletesColoursAndChecks() throws Exception {
        NotepadBean one = note("One", "first", NOW, 0);
        NotepadBean two = note("Two", "second", NOW - 1000, 0);
        Activity a = StartTest.launch();
        RecyclerView rv = list(a);
        drag(rv, row(a, 1), -150, 0);
        // The finger moved 150 px but the slider stops at -144, the width it opens to.
        assertEquals(-144f, slider(row(a, 1)).getTranslationX(), 0.5f);

        row(a, 1).findViewById(R.id.left_complete).performClick();
        idle(100);
        assertTrue(load(one).haveState(16));
        TextView title = (TextView) row(a, 1).findViewById(R.id.item_title);
        assertTrue((title.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        drag(rv, row(a, 1), -150, 0);
        row(a, 1).findViewById(R.id.left_complete).performClick();
        idle(100);
        // A second complete click clears the checked bit and the strike-through.
        assertFalse(load(one).haveState(16));
        title = (TextView) row(a, 1).findViewById(R.id.item_title);
        assertEquals(0, title.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);

        row(a, 1).findViewById(R.id.left_color).performClick();
        idle(0);
        ViewGroup swatches = (ViewGroup) latestWindow().findViewById(R.id.item_layout);
        // The colour popup offers six swatches. The fifth stores colour "4", which maps to
        // item_main_fen.
        assertEquals(6, swatches.getChildCount());
        swatches.getChildAt(4).performClick();
        idle(100);
        assertEquals("4", load(one).getColor());
        assertEquals(R.drawable.item_main_fen, resId(row(a, 1).findViewById(R.id.item_layout).getBackground()));

        row(a, 1).findViewById(R.id.left_delete).performClick();
        idle(0);
        // Delete only asks first. The binned bit is set after the dialog is confirmed, leaving the
        // header and "Two" in the list.
        assertFalse(load(one).haveState(8));
        commitDialog();
        assertTrue(load(one).haveState(8));
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Two", text(row(a, 1), R.id.item_title));
        // The row now at position 1 must show its slider closed, not the previous row's open
        // state.
        assertEquals(0f, slider(row(a, 1)).getTranslationX(), 0f);
    }

    @Test
    public void manyEqualTimesSortWithTheLaterInsertFirst() throws Exception {
        NotepadBean[] n = new NotepadBean[40];
        for (int i = 0; i < n.length; i++) {
            // Times repeat NOW, NOW-1000, NOW-2000, so fourteen notes (i = 0, 3, …, 39) share the
            // newest time.
            n[i] = note("n" + i, null, NOW - i % 3 * 1000, 0);
        }
        NotepadAdapter adapter = (NotepadAdapter) list(StartTest.launch()).getAdapter();
        assertEquals(41, adapter.getItemCount());
        // Within equal times the later insert comes first: n39 sits at position 1 after the header
        // and n0 at 14. The next time group then starts with n37, the largest i with i % 3 == 1.
        assertEquals(n[39].getId(), adapter.getNoteAt(1).getId());
        assertEquals(n[0].getId(), adapter.getNoteAt(14).getId());
        assertEquals(n[37].getId(), adapter.getNoteAt(15).getId());
    }

    @Test
    public void notesGroupUnderTheirLocalDayInSummerTime() throws Exception {
        TimeZone saved = TimeZone.getDefault();
        // In this summer-time zone the 00:30 note is still the previous day in UTC. Both notes
        // must still get separate headers for their local days.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            SimpleDateFormat local = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.ENGLISH);
            note("Late", null, local.parse("16 Jul 2025 00:30").getTime(), 0);
            note("Evening", null, local.parse("15 Jul 2025 20:00").getTime(), 0);
            Activity a = StartTest.launch();
            assertEquals(4, list(a).getAdapter().getItemCount());
            assertEquals("16 Jul 2025", text(row(a, 0), R.id.item_title));
            assertEquals("15 Jul 2025", text(row(a, 2), R.id.item_title));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void headerStaysAndVerticalDragScrolls() throws Exception {
        for (int i = 0; i < 10; i++) {
            note("Note " + i, "body", NOW - i * 1000, 0);
        }
        Activity a = StartTest.launch();
        RecyclerView rv = list(a);
        drag(rv, row(a, 0), -150, 0);
        // A sideways drag on a header row must not move it or scroll the list.
        assertEquals(0f, row(a, 0).getTranslationX(), 0f);
        assertEquals(0, rv.computeVerticalScrollOffset());
        // A mostly vertical drag scrolls the list instead of opening the row.
        drag(rv, row(a, 2), -10, -200);
        assertTrue(rv.computeVerticalScrollOffset() > 0);
    }

    static void menu(Activity a, int item) throws Exception {
        // Sleeps in real time, then clicks the first sibling of the title to open the side menu.
        // The item-th entry of the menu's item_layout is tapped: 1 home, 2 bin, 3 archive, 4
        // about.
        Thread.sleep(250);
        ((ViewGroup) a.findViewById(R.id.item_title).getParent()).getChildAt(0).performClick();
        Thread.sleep(250);
        ((ViewGroup) a.findViewById(R.id.item_slide).findViewById(R.id.item_layout)).getChildAt(item).performClick();
        idle(1000);
    }

    static void tap(Activity a, int position, int button) {
        row(a, position).findViewById(button).performClick();
        idle(100);
    }

    @Test
    public void sideMenuOpensBinArchiveHomeAndAbout() throws Exception {
        NotepadBean restore = note("Restore", "r", NOW, 8);
        NotepadBean drop = note("Drop", "d", NOW - 1000, 8);
        NotepadBean rest = note("Rest", "x", NOW - 2000, 8);
        NotepadBean old = note("Old", "o", NOW - 8 * DAY, 8);
        NotepadBean unarchive = note("Unarchive", "u", NOW, 32);
        NotepadBean binned = note("BinIt", "b", NOW - 1000, 32);
        note("Home", "h", NOW, 0);
        Activity a = StartTest.launch();
        TextView title = (TextView) a.findViewById(R.id.item_title);
        View banner = a.findViewById(R.id.item_top);
        View more = a.findViewById(R.id.item_delete);
        ImageView empty = (ImageView) a.findViewById(R.id.item_empty);

        menu(a, 2);
        assertEquals("Bin", title.getText().toString());
        // Opening the bin drops binned notes that are days old, so "Old" is gone and the bin shows
        // its header plus three notes.
        assertNull(DataBaseHelper.getInstance().getNotepad4Id(old.getId()));
        assertEquals(4, list(a).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        assertEquals(View.GONE, banner.getVisibility());
        // In the bin, left_delete restores a note with a toast and left_complete deletes it for
        // good after confirmation.
        tap(a, 1, R.id.left_delete);
        assertFalse(load(restore).haveState(8));
        assertEquals("Note restored", ShadowToast.getTextOfLatestToast());
        tap(a, 1, R.id.left_complete);
        commitDialog();
        assertNull(DataBaseHelper.getInstance().getNotepad4Id(drop.getId()));

        menu(a, 1);
        assertEquals("Notepad", title.getText().toString());
        // Home now holds its header, "Home" and the restored note.
        assertEquals(3, list(a).getAdapter().getItemCount());
        menu(a, 2);
        // The banner was dismissed earlier and stays hidden when the bin is opened again.
        assertEquals(View.GONE, banner.getVisibility());
        more.performClick();
        idle(100);
        ((ViewGroup) latestWindow().findViewById(R.id.menu_layout)).getChildAt(0).performClick();
        commitDialog();
        assertNull(DataBaseHelper.getInstance().getNotepad4Id(rest.getId()));
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(R.mipmap.recycle_empty, resId(empty.getDrawable()));
        assertEquals(View.GONE, more.getVisibility());

        menu(a, 3);
        assertEquals("Archive", title.getText().toString());
        // In the archive, left_delete unarchives and left_complete bins the note after
        // confirmation.
        tap(a, 1, R.id.left_delete);
        assertFalse(load(unarchive).haveState(32));
        tap(a, 1, R.id.left_complete);
        commitDialog();
        assertTrue(load(binned).haveState(8));
        ((MainFragment) ((FragmentActivity) a).getSupportFragmentManager()
                .findFragmentById(R.id.content_frame)).refresh();
        assertEquals("Archive", title.getText().toString());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(R.mipmap.archive_empty, resId(empty.getDrawable()));
        menu(a, 2);
        // BinIt still has its archived bit, so restoring it from the bin returns it to the
        // archive, giving a header plus one note.
        tap(a, 1, R.id.left_delete);
        menu(a, 3);
        assertEquals(2, list(a).getAdapter().getItemCount());

        menu(a, 4);
        assertEquals(AboutusActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchFiltersByTextAndCombinedToggles() throws Exception {
        note("Shopping list", null, NOW, 1);
        note("Colour", "shop red", NOW - 1000, 2).setColor("1");
        note(null, "shop at five", NOW - 2000, 4).setWarntime(NOW);
        note("Shop both", null, NOW - 3000, 3).setColor("2");
        note("Other", "nothing", NOW - 4000, 0);
        // Writes back the colours and warntime set on the beans after their insert.
        DataBaseHelper.getInstance().update(DataBaseHelper.getInstance().getNotepadAll());
        Activity a = StartTest.launch();
        NotepadAdapter adapter = (NotepadAdapter) list(a).getAdapter();
        a.findViewById(R.id.item_search).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.item_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.item_create).getVisibility());
        ((EditText) a.findViewById(R.id.item_edit)).setText("shop");
        assertEquals(4, adapter.getNotes().size());
        ImageView pic = (ImageView) a.findViewById(R.id.item_pic);
        // Active toggles combine: pictures alone leave states 1 and 3. Adding colour leaves only
        // state 3, and colour plus reminder matches nothing.
        pic.performClick();
        assertEquals(2, adapter.getNotes().size());
        a.findViewById(R.id.item_color).performClick();
        assertEquals(1, adapter.getNotes().size());
        pic.performClick();
        assertEquals(2, adapter.getNotes().size());
        a.findViewById(R.id.item_warn).performClick();
        assertEquals(0, adapter.getNotes().size());
        assertEquals(View.VISIBLE, a.findViewById(R.id.item_empty).getVisibility());
        a.findViewById(R.id.item_color).performClick();
        ((EditText) a.findViewById(R.id.item_edit)).setText("shop at");
        assertEquals(1, adapter.getNotes().size());

        pic.performClick();
        ((ViewGroup) a.findViewById(R.id.item_layout)).getChildAt(0).performClick();
        idle(100);
        assertEquals(View.GONE, a.findViewById(R.id.item_layout).getVisibility());
        assertEquals(5, adapter.getNotes().size());
        assertEquals(R.mipmap.icon_search_pic, resId(pic.getDrawable()));
        ((EditText) a.findViewById(R.id.item_edit)).setText("shop");
        assertEquals(4, adapter.getNotes().size());
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() throws Exception {
        // Clears whatever activities earlier tests left in ActivityStack.
        while (ActivityStack.popActivity() != null) {
        }
        Activity a = StartTest.launch();
        ImageView empty = (ImageView) a.findViewById(R.id.item_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(R.mipmap.home_empty, resId(empty.getDrawable()));
        // A first back shows the toast. After 2.5 s the window has passed, so back only toasts
        // again. A third back 1.5 s later falls within two seconds and finishes.
        idle(3000);
        back(a);
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        idle(2500);
        back(a);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(a.isFinishing());
        idle(1500);
        back(a);
        assertTrue(a.isFinishing());
    }

    static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void adapterMapsPositionsToDaysAndNotes() throws Exception {
        NotepadBean[] n = {note("t1", null, NOW, 0), note("t2", null, NOW - 1000, 0),
                note("e1", null, NOW - 3 * DAY, 0), note("e2", null, NOW - 3 * DAY - 1000, 0),
                note("e3", null, NOW - 3 * DAY - 2000, 0)};
        Activity a = StartTest.launch();
        NotepadAdapter adapter = (NotepadAdapter) list(a).getAdapter();
        // Headers sit at 0 and 3. getNoteAt on a header returns the note that follows it.
        boolean[] header = {true, false, false, true, false, false, false};
        int[] note = {0, 0, 1, 2, 2, 3, 4};
        assertEquals(7, adapter.getItemCount());
        for (int i = 0; i < 7; i++) {
            assertEquals(header[i], adapter.isHeaderPosition(i));
            assertEquals(n[note[i]].getId(), adapter.getNoteAt(i).getId());
        }
        // A time between the two days maps to 3, the header of the next older day. A time older
        // than every note maps to 6, the last position.
        assertEquals(3, adapter.positionForTime(NOW - DAY));
        assertEquals(6, adapter.positionForTime(NOW - 9 * DAY));
    }
}
