/*
 * Checks start-up behaviour under Robolectric: launching through the package's launcher intent,
 * seeding of guide notes, handling of a forwarded edit request across recreation, and tablet
 * detection by screen size. The static launch helper is shared with StartApp. The guide-note test
 * calls it twice to show that a second start adds no notes.
 */
package com.syvizo.notepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.syvizo.notepad.activity.CreateActivity;
import com.syvizo.notepad.activity.MainActivity;

import com.syvizo.notepad.activity.adapter.NotepadAdapter;
import com.syvizo.notepad.database.DataBaseHelper;
import com.syvizo.notepad.database.NotepadBean;
import com.syvizo.notepad.util.TabletDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import fresh.notes.googleplay.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Resolves the launcher activity from the package manager instead of naming it, so the test
     * follows whatever the manifest declares. setup drives create, start, resume and visibility.
     * Idling the main looper then runs work posted during start-up before the activity is
     * returned.
     */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void startsFromLauncherWithGuideNotesOnce() throws Exception {
        Activity first = launch();
        RecyclerView list = (RecyclerView) first.findViewById(R.id.item_list);
        // one day header and the three guide notes
        assertEquals(4, list.getAdapter().getItemCount());
        // Index 0 is a placeholder for the header row, so guide[i] lines up with adapter position
        // i.
        String[] guide = {"", first.getString(R.string.tip_title1), first.getString(R.string.tip_title2),
                first.getString(R.string.tip_title3)};
        for (int i = 1; i < 4; i++) {
            assertEquals(guide[i], ((NotepadAdapter) list.getAdapter()).getNoteAt(i).getTitle());
        }
        // The database holds exactly the three guide notes. The second launch must leave that
        // count at three, so the guide is only written once.
        assertEquals(3, DataBaseHelper.getInstance().getNotepadAll().size());
        launch();
        assertEquals(3, DataBaseHelper.getInstance().getNotepadAll().size());
    }

    @Test
    public void recreatedMainScreenKeepsOneListAndOpensTheNoteOnce() {
        // Action 1 with a bean asks MainActivity to pass the note on to CreateActivity, which it
        // does on the first creation.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("action", 1).putExtra("bean", new NotepadBean());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        assertEquals(CreateActivity.class.getName(),
                shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        // After recreation the same intent must not start the editor a second time, and
        // content_frame must still hold a single child rather than a second list.
        main.recreate();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        assertEquals(1, ((ViewGroup) main.get().findViewById(R.id.content_frame)).getChildCount());
    }

    @Test
    @Config(qualifiers = "w590dp-h950dp-mdpi")
    public void aSevenInchScreenCountsAsATablet() {
        // The qualifiers give a 590dp wide, 950dp high mdpi screen, which isTablet must report as
        // a tablet.
        assertTrue(TabletDetector.isTablet(RuntimeEnvironment.getApplication()));
    }
}
