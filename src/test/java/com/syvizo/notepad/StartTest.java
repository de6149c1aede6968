package com.syvizo.notepad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.syvizo.notepad.activity.adapter.NotepadAdapter;
import com.syvizo.notepad.database.DataBaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import fresh.notes.googleplay.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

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
        String[] guide = {"", first.getString(R.string.tip_title1), first.getString(R.string.tip_title2),
                first.getString(R.string.tip_title3)};
        for (int i = 1; i < 4; i++) {
            assertEquals(guide[i], ((NotepadAdapter) list.getAdapter()).getNoteAt(i).getTitle());
        }
        assertEquals(3, DataBaseHelper.getInstance().getNotepadAll().size());
        launch();
        assertEquals(3, DataBaseHelper.getInstance().getNotepadAll().size());
    }
}
