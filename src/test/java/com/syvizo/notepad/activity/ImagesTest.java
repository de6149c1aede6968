/*
 * Drives picture handling across SelectImageActivity, CreateActivity, PhotoGalleryActivity and
 * CreateNoteAdapter. A fake media provider registered under the media authority answers every
 * query with the paths in the static rows list, and file writes small real images into the cache
 * directory so those paths exist. Tests open the editor, go through its picture menu to the
 * picker, pass the picker's result back with receiveResult, and then check the editor's adapter or
 * the database. The last test checks the adapter's grid arithmetic on its own.
 */
package com.syvizo.notepad.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.content.*;
import android.database.*;
import android.graphics.*;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.rey.material.widget.CheckBox;
import com.syvizo.notepad.activity.adapter.CreateNoteAdapter;
import com.syvizo.notepad.database.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.*;
import java.time.Duration;
import java.util.*;

import fresh.notes.googleplay.R;

@RunWith(RobolectricTestRunner.class)
public class ImagesTest {
    /**
     * Static because Robolectric creates the provider instance itself; setUp clears it before each
     * test.
     */
    static final List<String> rows = new ArrayList<>();
    final Context app = RuntimeEnvironment.getApplication();

    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // Every query, whatever its arguments, returns one DATA column with one row per path
            // in rows.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String r : rows) c.addRow(new Object[]{r});
            return c;
        }
        /**
         * Inserts always yield id 9, so an inserted camera image ends up at the URI the camera
         * tests use.
         */
        public Uri insert(Uri u, ContentValues v) { return ContentUris.withAppendedId(u, 9); }
        public String getType(Uri u) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        rows.clear();
        // Registering under the media authority routes MediaStore queries and inserts to Media.
        Robolectric.setupContentProvider(Media.class, "media");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    static void idle() {
        // Advances the main looper by half a second, running any delayed posts that fall due in
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    String file(String dir, String name) throws IOException {
        File f = new File(app.getCacheDir(), dir + "/" + name);
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            // A 4x4 bitmap is written as PNG for .png names and as JPEG for every other name,
            // including .gif.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(name.endsWith(".png")
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getPath();
    }

    static SelectImageActivity pick(Intent intent) throws Exception {
        SelectImageActivity a = Robolectric.buildActivity(SelectImageActivity.class, intent).setup().get();
        // Polls until the picker has assigned dirPopup. Sleeping lets work on other threads
        // progress, and idling runs the tasks it posts back to the main thread.
        while (a.dirPopup == null) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        idle();
        return a;
    }

    static Intent parcel(Intent intent) {
        // Writing the intent to a Parcel and reading it back serializes its extras as a real
        // activity start would, so the picker works on a copy of the bean.
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        p.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(p);
    }

    static View cell(RecyclerView list, int position, int id) {
        // Looks up a child view inside the holder bound at an adapter position, so that position
        // must be laid out.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static Intent pickerIntent() {
        NotepadBean bean = new NotepadBean();
        bean.setImages(new ArrayList());
        return new Intent().putExtra("bean", bean);
    }

    @Test
    public void picksImagesByFolderIntoTheEditorAndSavesThem() throws Exception {
        rows.addAll(Arrays.asList(file("A", "a1.jpg"), file("A", "a2.png"), file("A", "a3.jpeg"),
                file("B", "b1.jpg"), file("B", "b2.png")));
        // still in the media store, but its folder is gone
        rows.add(new File(app.getCacheDir(), "gone/g.jpg").getPath());
        // x.gif exists on disk but is absent from rows, while gone/g.jpg is in rows with no file
        // behind it. Neither may appear in the picker.
        file("A", "x.gif");
        CreateActivity edit = Robolectric.buildActivity(CreateActivity.class).setup().get();
        idle();
        // The item_background click followed by the first child of item_layout starts the picker
        // for a result. The permission check returning 0 means PackageManager.PERMISSION_GRANTED.
        edit.findViewById(R.id.item_background).performClick();
        assertEquals(0, app.getPackageManager().checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, app.getPackageName()));
        ((ViewGroup) edit.findViewById(R.id.item_layout)).getChildAt(0).performClick();
        Intent toPicker = shadowOf(edit).getNextStartedActivityForResult().intent;
        SelectImageActivity picker = pick(parcel(toPicker));

        RecyclerView grid = (RecyclerView) picker.findViewById(R.id.id_gridView);
        // The all-pictures view has six cells: a camera cell at position 0 showing
        // R.mipmap.camera, then the five pictures.
        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals(R.mipmap.camera, shadowOf(((android.widget.ImageView) cell(grid, 0, R.id.item_image)).getDrawable()).getCreatedFromResId());
        assertEquals("5 pictures", text(picker.getWindow().getDecorView(), R.id.id_total_count));

        picker.findViewById(R.id.id_bottom_ly).performClick();
        idle();
        assertTrue(picker.dirPopup.isShowing());
        RecyclerView dirs = (RecyclerView) picker.dirPopup.getContentView().findViewById(R.id.id_list_dir);
        // The folder popup lists All pictures first with the total, then each folder with its own
        // count.
        String[] names = {"All pictures", "A", "B"}, counts = {"5 pictures", "3 pictures", "2 pictures"};
        for (int i = 0; i < 3; i++) {
            View row = dirs.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], text(row, R.id.item_text));
            assertEquals(counts[i], text(row, R.id.item_text2));
        }
        dirs.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertFalse(picker.dirPopup.isShowing());
        assertEquals("B", text(picker.getWindow().getDecorView(), R.id.id_choose_dir));
        // Choosing B closes the popup, names B in id_choose_dir and leaves two cells, with no
        // camera cell in a single folder.
        assertEquals(2, grid.getAdapter().getItemCount());

        // Each tap on a picture toggles its check box: on, off, then on again before the second
        // picture is also chosen.
        cell(grid, 0, R.id.item_image).performClick();
        assertTrue(((CheckBox) cell(grid, 0, R.id.item_check)).isChecked());
        cell(grid, 0, R.id.item_image).performClick();
        assertFalse(((CheckBox) cell(grid, 0, R.id.item_check)).isChecked());
        cell(grid, 0, R.id.item_image).performClick();
        cell(grid, 1, R.id.item_image).performClick();
        ((ViewGroup) picker.findViewById(R.id.item_title_bar)).getChildAt(2).performClick();
        // The third child of the title bar confirms, and the picker must finish with RESULT_OK.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        shadowOf(edit).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
        CreateNoteAdapter adapter = edit.imageAdapter;
        // Two images give five editor items, matching the padding worked out in
        // createGridPadsImagesToRowsOfThree. Positions 1 and 2 hold the chosen pictures in either
        // order.
        assertEquals(5, adapter.getItemCount());
        Set<String> chosen = new HashSet<>(Arrays.asList(rows.get(3), rows.get(4)));
        assertEquals(chosen, new HashSet<>(Arrays.asList(adapter.getImageAt(1).getUrl(), adapter.getImageAt(2).getUrl())));
        RecyclerView list = (RecyclerView) edit.findViewById(R.id.item_list);
        // Deleting the image at position 1 moves the other into its place and leaves position 2
        // empty.
        View delete = cell(list, 1, R.id.item_image2);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        String kept = adapter.getImageAt(1).getUrl();
        assertNull(adapter.getImageAt(2));

        edit.findViewById(R.id.item_add).performClick();
        List stored = DataBaseHelper.getInstance().getImage4NId(edit.note.getId());
        assertEquals(1, stored.size());
        assertEquals(kept, ((ImageBean) stored.get(0)).getUrl());
    }

    @Test
    public void withoutStoragePermissionThePictureButtonOpensTheAppSettings() {
        PackageManager pm = app.getPackageManager();
        // Emptying the requested permissions leaves storage permission ungranted. The settings
        // detail activity is registered with a filter for package URIs, and checkActivities(true)
        // makes a start to an unresolved intent fail, so the test shows the settings intent
        // resolves.
        shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions = new String[0];
        ComponentName details = new ComponentName("com.android.settings",
                "com.android.settings.applications.InstalledAppDetails");
        IntentFilter filter = new IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("package");
        shadowOf(pm).addActivityIfNotPresent(details);
        shadowOf(pm).addIntentFilterForActivity(details, filter);
        shadowOf((Application) app).checkActivities(true);

        CreateActivity edit = Robolectric.buildActivity(CreateActivity.class).setup().get();
        edit.findViewById(R.id.item_background).performClick();
        ((ViewGroup) edit.findViewById(R.id.item_layout)).getChildAt(0).performClick();
        Intent settings = shadowOf(edit).getNextStartedActivity();
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertEquals(app.getString(R.string.permission), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noPicturesToastAndCameraResults() throws Exception {
        // With rows empty, the picker shows the no_picture toast.
        pick(pickerIntent());
        assertEquals(app.getString(R.string.no_picture), ShadowToast.getTextOfLatestToast());

        rows.add(file("A", "a.jpg"));
        Uri stored = Uri.parse("content://media/external/images/media/9");
        // There are two camera results. One carries a file URI, whose path becomes the image URL.
        // The other carries only a data bitmap, which is expected to be inserted through Media,
        // giving id 9, and written to the output stream registered for that URI.
        Intent[] results = {new Intent().setData(Uri.fromFile(new File("/dcim/cam.jpg"))),
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))};
        String[] urls = {"/dcim/cam.jpg", stored.toString()};
        for (int i = 0; i < 2; i++) {
            SelectImageActivity picker = pick(pickerIntent());
            shadowOf(picker.getContentResolver()).registerOutputStream(stored, new ByteArrayOutputStream());
            // Cell 0 of the all-pictures grid is the camera cell, so a tap starts
            // ACTION_IMAGE_CAPTURE for a result.
            cell((RecyclerView) picker.findViewById(R.id.id_gridView), 0, R.id.item_image).performClick();
            Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            // The picker must finish at once, returning the photo as the first image of its note.
            shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, results[i]);
            NotepadBean bean = (NotepadBean) shadowOf(picker).getResultIntent().getSerializableExtra("bean");
            assertEquals(urls[i], bean.getImages().get(0).getUrl());
            assertTrue(picker.isFinishing());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCameraShotFromTheMediaStoreShowsInTheEditor() throws Exception {
        // Native graphics mode lets the red PNG really decode and draw. The supplier hands out a
        // fresh stream each time the URI is opened.
        Bitmap shot = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri stored = Uri.parse("content://media/external/images/media/9");
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(stored, () -> new ByteArrayInputStream(png.toByteArray()));
        rows.add(file("A", "a.jpg"));
        CreateActivity edit = Robolectric.buildActivity(CreateActivity.class).setup().get();
        idle();
        edit.findViewById(R.id.item_background).performClick();
        ((ViewGroup) edit.findViewById(R.id.item_layout)).getChildAt(0).performClick();
        Intent toPicker = shadowOf(edit).getNextStartedActivityForResult().intent;
        SelectImageActivity picker = pick(parcel(toPicker));
        cell((RecyclerView) picker.findViewById(R.id.id_gridView), 0, R.id.item_image).performClick();
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(stored));
        shadowOf(edit).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        RecyclerView list = (RecyclerView) edit.findViewById(R.id.item_list);
        Bitmap shown = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // The editor shows the picture asynchronously. The loop polls up to 100 times, drawing
        // cell 1's drawable into a 10x10 bitmap until its centre pixel is red.
        for (int i = 0; i < 100 && shown.getPixel(5, 5) != Color.RED; i++) {
            Thread.sleep(20);
            idle();
            Drawable drawable = ((ImageView) cell(list, 1, R.id.item_image)).getDrawable();
            drawable.setBounds(0, 0, 10, 10);
            drawable.draw(new Canvas(shown));
        }
        assertEquals(Color.RED, shown.getPixel(5, 5));
    }

    @Test
    public void storedImagesOpenTheGalleryAndDeleteFromTheDatabase() throws Exception {
        DataBaseHelper db = DataBaseHelper.getInstance();
        NotepadBean note = new NotepadBean();
        note.setTitle("t");
        db.insert(note);
        // Two stored images belong to a saved note, and the editor is opened with that note
        // reloaded from the database.
        for (String url : new String[]{"/p/1.jpg", "/p/2.jpg"}) db.insert(new ImageBean(null, url, note.getId()));
        CreateActivity edit = Robolectric.buildActivity(CreateActivity.class,
                new Intent().putExtra("bean", db.getNotepad4Id(note.getId()))).setup().get();
        idle();
        RecyclerView list = (RecyclerView) edit.findViewById(R.id.item_list);
        // Position 2 holds the second image, so the gallery opens at index 1 and its pager starts
        // on page 1 with both pages created.
        cell(list, 2, R.id.item_image).performClick();
        Intent open = shadowOf(edit).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("index", -1));

        PhotoGalleryActivity gallery = Robolectric.buildActivity(PhotoGalleryActivity.class, open).setup().get();
        idle();
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.gallery);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getChildCount());
        pager.setCurrentItem(0, false);
        idle();
        assertEquals(0, pager.getCurrentItem());
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart form a tap, which must close the gallery.
        gallery.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        gallery.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 200, 0));
        idle();
        assertTrue(gallery.isFinishing());

        edit.findViewById(R.id.item_background).performClick();
        idle();
        // The delete button at position 1 must act on the database directly, leaving only
        // /p/2.jpg.
        cell(list, 1, R.id.item_image2).performClick();
        List left = db.getImage4NId(note.getId());
        assertEquals(1, left.size());
        assertEquals("/p/2.jpg", ((ImageBean) left.get(0)).getUrl());
    }

    @Test
    public void createGridPadsImagesToRowsOfThree() {
        List images = new ArrayList();
        CreateNoteAdapter adapter = new CreateNoteAdapter(app, new NotepadBean(), images, false);
        // Expected counts for zero to four images: one item before the images, one after, and
        // image cells padded up to a multiple of three. So 4 images give 1 + 6 + 1 = 8.
        int[] counts = {2, 5, 5, 5, 8};
        for (int n = 0; n < counts.length; n++) {
            assertEquals(counts[n], adapter.getItemCount());
            images.add(new ImageBean(null, "/i" + n, null));
        }
        // The list now holds five images: positions 1 to 5 are pictures, 6 is padding that returns
        // null, and 7 is the footer.
        assertEquals("/i0", adapter.getImageAt(1).getUrl());
        assertEquals("/i4", adapter.getImageAt(5).getUrl());
        assertNull(adapter.getImageAt(6));
        assertTrue(adapter.isFooterPosition(7));
        assertFalse(adapter.isFooterPosition(6));
    }
}
