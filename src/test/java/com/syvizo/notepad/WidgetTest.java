/*
 * Exercises the home-screen widget: the provider's update, the row factory of AppweigetAdapter,
 * the header and row click intents, and the minute refresh driven by WidgetService. Robolectric
 * has no widget host, so addWidget swaps the AppWidgetManager's service for a proxy that records
 * calls in hostCalls. Tests then read the sent RemoteViews and refresh calls back from there.
 * factory and row turn RemoteViews into views so that text can inspect them.
 */
package com.syvizo.notepad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService.RemoteViewsFactory;
import android.widget.TextView;

import com.android.internal.appwidget.IAppWidgetService;
import com.syvizo.notepad.activity.CreateActivity;
import com.syvizo.notepad.activity.MainActivity;
import com.syvizo.notepad.activity.adapter.AppweigetAdapter;
import com.syvizo.notepad.database.DataBaseHelper;
import com.syvizo.notepad.database.NotepadBean;
import com.syvizo.notepad.reciver.AppweigetReciver;
import com.syvizo.notepad.reciver.WidgetService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import fresh.notes.googleplay.R;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    // what the provider sends to the widget host (Robolectric has none)
    private final Map<String, Object[]> hostCalls = new HashMap<String, Object[]>();
    /**
     * Id of the widget made by addWidget; widget is the provider's first update, inflated as a
     * view.
     */
    private int widgetId;
    private View widget;

    private void addWidget() {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Each host call keeps only its latest arguments under its method name. Boolean methods
        // answer false and every other call answers null.
        ReflectionHelpers.setField(manager, "mService", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IAppWidgetService.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        hostCalls.put(method.getName(), args);
                        return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                }));
        // Creating the widget makes the provider push its layout. The RemoteViews arrive as
        // argument 1 of updateAppWidgetProvider and are inflated with apply.
        widgetId = shadowOf(manager).createWidget(AppweigetReciver.class, R.layout.layout_appwidget);
        widget = ((RemoteViews) hostCalls.get("updateAppWidgetProvider")[1]).apply(app, null);
    }

    private RemoteViewsFactory factory() {
        RemoteViewsFactory f = Robolectric.setupService(AppweigetAdapter.class)
                .onGetViewFactory(new Intent(app, AppweigetAdapter.class));
        // onDataSetChanged loads the notes, so getCount and getViewAt only give meaningful results
        // after this call order.
        f.onCreate();
        f.onDataSetChanged();
        return f;
    }

    private View row(RemoteViewsFactory f, int i) {
        RemoteViews rv = f.getViewAt(i);
        // Marking the views as a collection child lets the row's fill-in intent be applied, which
        // the click test reads back from the view tag.
        rv.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
        return rv.apply(app, null);
    }

    private static String text(View row, int id) {
        TextView t = (TextView) row.findViewById(id);
        // Hidden views give null, so a test can tell a hidden field from a visible empty one.
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : null;
    }

    @Test
    public void widgetListsNotesOutsideBinAndArchiveNewestFirst() {
        // The four notes differ in time and in the last argument. The ones given 8 and 32 must
        // stay off the widget, and the other two appear newest first.
        NoteListTest.note("old", "a", 1000, 0);
        NoteListTest.note("new", "b", 3000, 0);
        NoteListTest.note("binned", "c", 5000, 8);
        NoteListTest.note("archived", "d", 4000, 32);
        addWidget();
        RemoteViewsFactory f = factory();
        // Two shown notes still give three rows; the third is a filler whose item_text is empty.
        assertEquals(3, f.getCount());
        assertEquals("new", text(row(f, 0), R.id.item_title));
        assertEquals("old", text(row(f, 1), R.id.item_title));
        assertEquals("", text(row(f, 2), R.id.item_text));
    }

    @Test
    public void headerOpensAppAndRowOpensNoteInEditor() throws Exception {
        NotepadBean n = NoteListTest.note("tap", "me", 1000, 0);
        addWidget();
        widget.findViewById(R.id.item_layout).performClick();
        ShadowLooper.idleMainLooper();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("action", 0));

        // The row's fill-in intent is merged into the template PendingIntent stored as the list
        // view's tag, doing what a host does when a row is tapped.
        Object fillIn = row(factory(), 0).getTag(com.android.internal.R.id.fillInIntent);
        ((PendingIntent) widget.findViewById(R.id.item_list).getTag())
                .send(app, 0, (Intent) ReflectionHelpers.getField(fillIn, "mFillIntent"));
        ShadowLooper.idleMainLooper();
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(1, edit.getIntExtra("action", 0));
        // Building MainActivity from the resulting intent must forward to CreateActivity with the
        // tapped note's id.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, edit).setup().get();
        Intent create = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(n.getId(), ((NotepadBean) create.getSerializableExtra("bean")).getId());
    }

    @Test
    public void noteAddedAfterAppStartShowsOnNextMinuteRefresh() {
        // Starting the main screen is expected to start WidgetService, and its recorded start
        // request builds the service. A minute then passes while no widget exists.
        Robolectric.buildActivity(MainActivity.class).setup();
        WidgetService service = Robolectric.buildService(WidgetService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        addWidget();
        // Once the widget exists, the service is started again with the next recorded request.
        // Then a note dated one second ahead is stored, so it sorts first.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
        NoteListTest.note("fresh", "x", System.currentTimeMillis() + 1000, 0);
        // The next minute tick must report a data change to the host. In the recorded call,
        // argument 1 holds the widget ids and argument 2 the view id.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        Object[] refresh = hostCalls.get("notifyAppWidgetViewDataChanged");
        assertArrayEquals(new int[] {widgetId}, (int[]) refresh[1]);
        assertEquals(R.id.item_list, refresh[2]);
        assertEquals("fresh", text(row(factory(), 0), R.id.item_title));
    }

    @Test
    public void rowCountAndLabelsForEmptyNotes() {
        RemoteViewsFactory f = factory();
        assertEquals(1, f.getCount());
        assertEquals(app.getString(R.string.desk_empty), text(row(f, 0), R.id.item_text));
        // A note with no title or content and last argument 5 gives three rows. Its title reads
        // image_notepad, its content is hidden and item_warn shows.
        NoteListTest.note(null, null, 3000, 5);
        f.onDataSetChanged();
        assertEquals(3, f.getCount());
        View pic = row(f, 0);
        assertEquals(app.getString(R.string.image_notepad), text(pic, R.id.item_title));
        assertNull(text(pic, R.id.item_content));
        assertEquals(View.VISIBLE, pic.findViewById(R.id.item_warn).getVisibility());
        // With three notes the count stays three. The note with empty texts and 4 is labelled
        // warn_notepad and has its picture hidden.
        NoteListTest.note("", "", 2000, 4);
        NoteListTest.note("plain", "", 1000, 0);
        f.onDataSetChanged();
        assertEquals(3, f.getCount());
        assertEquals(app.getString(R.string.warn_notepad), text(row(f, 1), R.id.item_title));
        assertEquals(View.GONE, row(f, 1).findViewById(R.id.item_pic).getVisibility());
    }
}
