/*
 * Checks the note database end to end under Robolectric. Notes and images must come back after
 * init reopens the store, and state bits and keyword filters must pick the expected notes. The
 * recycle bin must purge week-old notes with their images, and the content provider must serve
 * reads and reject writes. Titles are compared sorted, so row order never matters.
 */
package com.syvizo.notepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.syvizo.notepad.database.Data;
import com.syvizo.notepad.database.DataBaseHelper;
import com.syvizo.notepad.database.ImageBean;
import com.syvizo.notepad.database.NotepadBean;
import com.syvizo.notepad.database.NotepadBeanContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604800000.
     */
    private static final long WEEK = 604800000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private final DataBaseHelper db = DataBaseHelper.getInstance();

    /**
     * The id is passed as null so insert assigns one; callers read n.getId() afterwards, so insert
     * must write the new id back into n.
     */
    private NotepadBean note(String title, String content, int state, Long time, Long updatetime) {
        NotepadBean n = new NotepadBean(null, title, time, updatetime, content, null, state, null);
        db.insert(n);
        return n;
    }

    private ImageBean image(NotepadBean n, String url) {
        ImageBean image = new ImageBean();
        image.setUrl(url);
        image.setNotepadid(n.getId());
        db.insert(image);
        return image;
    }

    /**
     * A sorted set makes the result independent of query order, so rows b then a print as [a, b];
     * duplicate titles would collapse into one.
     */
    private static String titles(List notes) {
        TreeSet<String> set = new TreeSet<String>();
        for (Object n : notes) {
            set.add(((NotepadBean) n).getTitle());
        }
        return set.toString();
    }

    @Test
    public void notesAndImagesSurviveRestart() {
        NotepadBean n = note("title", "content", Data.PIC, 1000L, null);
        image(n, "/pics/a.jpg");
        image(note("other", "x", 0, 1000L, null), "/pics/b.jpg");

        // Re-initialising makes the next reads come from the database file, which assertNotSame
        // checks by demanding a new object.
        db.init(app);

        assertTrue(app.getDatabasePath("notepad-db").exists());
        NotepadBean back = db.getNotepad4Id(n.getId());
        assertNotSame(n, back);
        assertEquals("title", back.getTitle());
        assertEquals("content", back.getContent());
        assertEquals(Integer.valueOf(Data.PIC), back.getState());
        assertEquals(1, back.getImages().size());
        assertEquals("/pics/a.jpg", back.getImages().get(0).getUrl());
    }

    @Test
    public void stateMasksAndKeywordSelectNotes() {
        note("a", "Buy milk", 0, 1L, null);
        note("b", "milk", Data.PIC | Data.COLOR, 1L, null);
        note("c", "bread", Data.RECYCLE, 1L, null);
        note("d milk", "x", Data.ARCHIVE | Data.WARN, 1L, null);
        note("e", "y", Data.RECYCLE | Data.PIC, 1L, null);
        note("f milk", "z", Data.RECYCLE | Data.ARCHIVE | Data.WARN, 1L, null);

        // State 0 selects notes with neither RECYCLE nor ARCHIVE set, whatever their other bits,
        // so a and b qualify and c to f do not.
        assertEquals("[a, b]", titles(db.getNotepad(0)));
        assertEquals("[c, e, f milk]", titles(db.getNotepad(Data.RECYCLE)));
        // f milk also has ARCHIVE but is left out, so a note in the recycle bin is not listed as
        // archived.
        assertEquals("[d milk]", titles(db.getNotepad(Data.ARCHIVE)));
        assertEquals("[a, b]", titles(db.getNotepadNot(40)));
        // The keyword hits either title or content: a and b match in content, while d milk matches
        // by title but is archived.
        assertEquals("[a, b]", titles(db.getNotepad("milk", 0, false, false, false)));
        assertEquals("[f milk]", titles(db.getNotepad("milk", Data.RECYCLE, false, false, false)));
        // A true flag excludes notes lacking that bit; b is the only active milk note with both
        // PIC and COLOR.
        assertEquals("[b]", titles(db.getNotepad("milk", 0, true, true, false)));
        assertEquals("[d milk]", titles(db.getNotepad("milk", Data.ARCHIVE, false, false, true)));
        // An empty keyword matches every note, leaving only the PIC filter to pick e from the
        // recycle bin.
        assertEquals("[e]", titles(db.getNotepad("", Data.RECYCLE, true, false, false)));
    }

    @Test
    public void recycleBinPurgesNotesOlderThanAWeekWithImages() {
        long now = System.currentTimeMillis();
        NotepadBean old = note("old", "x", Data.RECYCLE, now - 2 * WEEK, now - WEEK - 1000);
        // With updatetime null, the note's age falls back to time, which is past a week.
        NotepadBean oldByTime = note("oldByTime", "x", Data.RECYCLE, now - WEEK - 1000, null);
        // Created two weeks ago but updated a minute inside the week, so updatetime wins and the
        // note stays; the margin keeps the test stable while it runs.
        NotepadBean young = note("young", "x", Data.RECYCLE, now - 2 * WEEK, now - WEEK + 60000);
        NotepadBean kept = note("kept", "x", 0, now - 2 * WEEK, null);
        image(old, "/pics/old.jpg");
        image(young, "/pics/young.jpg");

        db.updateRecycleBin();
        db.init(app);

        assertNull(db.getNotepad4Id(old.getId()));
        assertNull(db.getNotepad4Id(oldByTime.getId()));
        assertEquals("[kept, young]", titles(db.getNotepadAll()));
        // Images of a purged note go with it, while the surviving note's image stays.
        assertEquals(0, db.getImage4NId(old.getId()).size());
        assertEquals(1, db.getImage4NId(young.getId()).size());
        assertEquals(kept.getId(), db.getNotepad4Id(kept.getId()).getId());
    }

    @Test
    public void removeStateClearsOnlyASetBit() {
        NotepadBean n = note("n", "x", Data.RECYCLE | Data.ARCHIVE, 1L, null);
        db.removeState(n.getId(), Data.RECYCLE);
        // The second call must not turn RECYCLE back on, showing the bit is cleared rather than
        // flipped.
        db.removeState(n.getId(), Data.RECYCLE);
        db.init(app);
        assertEquals(Integer.valueOf(Data.ARCHIVE), db.getNotepad4Id(n.getId()).getState());
    }

    @Test
    public void contentProviderReadsNotesAndRefusesWrites() {
        ContentResolver resolver = app.getContentResolver();
        Uri all = NotepadBeanContentProvider.CONTENT_URI;
        note("a", "x", 0, 1L, null);
        NotepadBean b = note("b", "y", Data.RECYCLE, 1L, null);
        Uri one = ContentUris.withAppendedId(all, b.getId());

        Cursor cursor = resolver.query(all, null, null, null, null);
        assertEquals(2, cursor.getCount());
        cursor = resolver.query(one, null, null, null, null);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("b", cursor.getString(cursor.getColumnIndex("TITLE")));
        assertEquals(NotepadBeanContentProvider.CONTENT_TYPE, resolver.getType(all));
        assertEquals(NotepadBeanContentProvider.CONTENT_ITEM_TYPE,
                resolver.getType(Uri.withAppendedPath(all, String.valueOf(b.getId()))));

        try {
            resolver.insert(all, new ContentValues());
            fail();
        } catch (UnsupportedOperationException e) {
        }
        try {
            resolver.update(one, new ContentValues(), null, null);
            fail();
        } catch (UnsupportedOperationException e) {
        }
        try {
            resolver.delete(one, null, null);
            fail();
        } catch (UnsupportedOperationException e) {
        }
    }
}
