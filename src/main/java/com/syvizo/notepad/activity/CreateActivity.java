/*
 * Edits one note, either a new one or one passed in the "bean" extra, and saves it through
 * DataBaseHelper when the add button or a popup menu item is used. onCreate decides isNew and the
 * image list, initViews binds them into a three-column grid adapter, and onActivityResult appends
 * images returned by SelectImageActivity. Saving writes the note first and then inserts each image
 * that has no id yet and has a URL, linked to the note's id. A reminder time, if set, schedules an
 * AlarmManager broadcast. Save, cancel and most menu items end in finish(), which sends a
 * broadcast before closing.
 */
package com.syvizo.notepad.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syvizo.notepad.activity.adapter.CreateNoteAdapter;
import com.syvizo.notepad.database.Data;
import com.syvizo.notepad.database.DataBaseHelper;
import com.syvizo.notepad.database.ImageBean;
import com.syvizo.notepad.database.NotepadBean;
import com.syvizo.notepad.reciver.AlarmReciver;
import com.syvizo.notepad.core.DisplayUtils;
import com.syvizo.notepad.view.dialog.DateTimePickerDialog;
import com.syvizo.notepad.view.popup.MenuPopup;
import com.syvizo.notepad.view.popup.OnMenuItemListener;

import fresh.notes.googleplay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to layout changes of the root view to detect the keyboard, and to item clicks of the
 * popup built in menu().
 */
public class CreateActivity extends AdBaseActivity implements View.OnLayoutChangeListener,
                                                              OnMenuItemListener {
    private RecyclerView itemList;
    private View itemLayout;

    /**
     * The note being edited; its state bits, reminder time and image list are what every save path
     * reads and writes.
     */
    NotepadBean note;
    CreateNoteAdapter imageAdapter;

    /**
     * Minimum change, in pixels, of the root view's bottom edge that counts as the keyboard
     * opening or closing; set in onCreate from DisplayUtils.height.toPx(0.3f).
     */
    private int keyboardThreshold;
    /**
     * True when the activity started without a "bean" extra. It makes save paths insert rather
     * than update, and it is assigned only in onCreate, so a menu item that inserts a new note
     * does not reset it.
     */
    private boolean isNew;
    /**
     * The list shown by the adapter; for a new note it is the same list passed to note.setImages,
     * and onActivityResult uses its size as the count of images already present.
     */
    private List images;

    /**
     * Must run after onCreate has set note, images and isNew, because the adapter is built from
     * them. The grid has three columns, and GridSpanLookup receives the manager to size each item
     * within them.
     */
    private void initViews() {
        itemLayout = findViewById(R.id.item_layout);

        itemList = (RecyclerView) findViewById(R.id.item_list);
        GridLayoutManager lm = new GridLayoutManager(this, 3);
        itemList.setLayoutManager(lm);
        lm.setSpanSizeLookup(new GridSpanLookup(this, lm));
        imageAdapter = new CreateNoteAdapter(this, note, images, isNew);
        itemList.setAdapter(imageAdapter);

        findViewById(R.id.item_background).setOnClickListener(new CreateClickListener(this));
    }

    /**
     * Public, so callers outside this class can show or hide the item layout; itemLayout must
     * already be set by initViews.
     */
    public void setItemLayoutVisibility(int visibility) {
        itemLayout.setVisibility(visibility);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create);

        // A missing "bean" extra gives null and makes this a new note; otherwise the passed note
        // is edited and later saved with update() instead of insert().
        note = (NotepadBean) this.getIntent().getSerializableExtra("bean");
        if (note == null) {
            isNew = true;
            note = new NotepadBean();
            // Each path attaches the helper's DAO session before any update(), delete() or
            // getImages() call on the bean further down.
            note.__setDaoSession(DataBaseHelper.getInstance().getDaoSession());
            images = new ArrayList();
            note.setImages(images);
        } else {
            isNew = false;
            note.__setDaoSession(DataBaseHelper.getInstance().getDaoSession());
            // An existing note keeps its own image list, and the add button is relabelled as save.
            images = note.getImages();

            ((TextView) findViewById(R.id.item_add)).setText(getString(R.string.save));
        }

        initViews();
        // Set before the listener below is added, so onLayoutChange always compares against this
        // value.
        keyboardThreshold = DisplayUtils.height.toPx(0.3f);
        findViewById(R.id.root).addOnLayoutChangeListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches selectimage(). The picker returns the whole note with the chosen
        // images after the current ones; only those are added, to the note's own list.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            List picked = ((NotepadBean) data.getSerializableExtra("bean")).getImages();
            // For example, with 2 images already in the list and 5 returned, subList(2, 5) passes
            // the last three to the adapter.
            imageAdapter.addImages(picked.subList(images.size(), picked.size()));
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Saves the note unless it is empty, then schedules its reminder and closes. A note counts as
     * empty when it has no images, no WARN bit, and a null or empty title and content; then only a
     * toast is shown and the activity stays open.
     */
    public void add(View view) {
        // When images exist, the PIC bit is added before the emptiness check, so it is set in
        // memory even if the save is then refused.
        note.addState(note.getImages().size() > 0 ? Data.PIC : 0);
        if (note.getImages().size() == 0 && !note.haveState(Data.WARN)
                && (note.getTitle() == null || "".equals(note.getTitle()))
                && (note.getContent() == null || "".equals(note.getContent()))) {
            Toast.makeText(this, R.string.no_content, Toast.LENGTH_LONG).show();
        } else {
            DataBaseHelper helper = DataBaseHelper.getInstance();
            // Existing note: PIC is cleared when no images remain, the row is updated, and only
            // images with no id yet and a non-null URL are inserted.
            if (!isNew) {
                if (note.getImages().size() == 0) {
                    note.removeState(Data.PIC);
                }
                note.setUpdatetime(System.currentTimeMillis());
                note.update();
                for (ImageBean image : note.getImages()) {
                    if (image.getId() == null) {
                        image.setNotepadid(note.getId());
                        if (image.getUrl() != null) {
                            helper.insert(image);
                        }
                    }
                }
            } else {
                // New note: its time is set and it is inserted before its images, which take
                // note.getId() as their notepadid.
                note.setTime(System.currentTimeMillis());
                helper.insert(note);
                for (ImageBean image : note.getImages()) {
                    image.setNotepadid(note.getId());
                    if (image.getUrl() != null) {
                        helper.insert(image);
                    }
                }
            }

            // A reminder is scheduled only for a note outside the recycle bin with a non-null,
            // non-zero warn time, used as wall-clock milliseconds for RTC_WAKEUP.
            if (note.haveState(Data.RECYCLE) == false && note.getWarntime() != null
                    && note.getWarntime() != 0) {
                // The receiver gets the serialized note in the "bean" extra under a fixed action.
                Intent alarmintent = new Intent(this, AlarmReciver.class);
                alarmintent.setAction("com.syvizo.notepad.alarmaction");
                alarmintent.putExtra("bean", note);
                // The note id as request code keeps one alarm per note; with a shared code
                // the next note's alarm replaced this one and kept the first note's extras.
                PendingIntent sender =
                        PendingIntent.getBroadcast(this, note.getId().intValue(), alarmintent, 0);
                AlarmManager alermgr =
                        (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                // AlarmManager.set cancels any alarm already set for an equal PendingIntent, so
                // saving the same note again moves its reminder instead of adding a second one.
                alermgr.set(AlarmManager.RTC_WAKEUP, note.getWarntime(), sender);
            }

            finish();
        }
    }

    /**
     * Closes without saving; whatever is stored for the note stays as it was.
     */
    public void cancel(View view) {
        finish();
    }

    @Override
    public void finish() {
        // Sent on each call to finish(), whether the note was saved, deleted or discarded; the
        // add, cancel and closing menu paths in this class all end here.
        Intent i = new Intent();
        i.setAction("net.kinjouj.test.android_appwidget_listview_demo.ACTION_CLICK");
        sendBroadcast(i);

        super.finish();
    }

    /**
     * Builds the popup items from the note's state bits. onMenuItemClick maps positions back by
     * testing the same bits in the same order, so the order of these arrays and the switch cases
     * there must change together.
     */
    public void menu(View view) {
        String[] items;
        // RECYCLE is tested before ARCHIVE, so a note with both bits gets the recycle-bin menu.
        if (note.haveState(Data.RECYCLE)) {
            items = new String[] {
                    getString(R.string.undelete), getString(R.string.delete),
            };
        } else if (note.haveState(Data.ARCHIVE)) {
            items = new String[] {
                    getString(R.string.delete), getString(R.string.send),
                    getString(R.string.unarchive),
            };
        } else {
            // The first label follows the COMPLETE bit; position 0 in onMenuItemClick flips that
            // bit.
            items = new String[] {
                    note.haveState(Data.COMPLETE) ? getString(R.string.uncheck)
                                       : getString(R.string.check),
                    getString(R.string.delete), getString(R.string.send), getString(R.string.archive),
            };
        }

        MenuPopup menu = new MenuPopup(this, items);
        menu.setListener(this);
        // Anchored to the window's decor view at the top right, offset down by the status bar
        // height plus 2 dp.
        menu.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT | Gravity.TOP, 0,
                getStatusBarHeight() + DisplayUtils.dip.toPx(2.0f));
    }

    /**
     * Opens the image picker only when READ_EXTERNAL_STORAGE is already granted; otherwise it
     * opens the app's settings page and shows a toast, and no runtime permission request is made
     * here.
     */
    public void selectimage(View view) {
        if (getPackageManager().checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                        getPackageName())
                == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(this, SelectImageActivity.class);
            // The whole note goes to the picker with request code 1, which onActivityResult checks
            // for.
            intent.putExtra("bean", note);
            startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent();
            // Opens this app's page in the system settings, where the permission can be granted.
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
            Toast.makeText(this, R.string.permission, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the date and time dialog, prefilled with the note's warn time when one is set;
     * ReminderTimeSetter receives the chosen time.
     */
    public void selecttime(View view) {
        DateTimePickerDialog datePicker =
                new DateTimePickerDialog(this, R.style.CustomDialog);
        datePicker.setOnTimeSelectListener(new ReminderTimeSetter(this));
        if (note.getWarntime() != null) {
            datePicker.setTime(note.getWarntime().longValue());
        }
        datePicker.show();
    }

    /**
     * A drop of the bottom edge by more than keyboardThreshold is taken as the keyboard opening
     * and selects edit_bg2; a rise by more selects edit_bg; smaller changes leave the background
     * alone. For example, with a threshold of 576 px, a bottom moving from 1920 to 1100 drops 820
     * and selects edit_bg2.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
            int oldTop, int oldRight, int oldBottom) {
        // A zero old or new bottom, as on the first layout pass, is skipped so the full height is
        // not read as a keyboard change.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardThreshold)) {
            itemList.setBackgroundResource(R.drawable.edit_bg2);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)) {
            itemList.setBackgroundResource(R.drawable.edit_bg);
        }
    }

    // State bits: 1 has images, 8 in the recycle bin, 16 checked, 32 archived.
    @Override
    public void onMenuItemClick(int position, String title) {
        // Handles a click on the popup from menu(). Each saving branch writes the note and then
        // inserts images with no id and a non-null URL, as add() does.
        note.addState(note.getImages().size() > 0 ? Data.PIC : 0);
        // As in add(), bit 1 is cleared before any branch saves, so a note whose images were all
        // removed is stored without it.
        if (note.getImages().size() == 0) {
            note.removeState(Data.PIC);
        }
        // The same emptiness rule as add(), with a different toast; returning here leaves the
        // activity open.
        if (note.getImages().size() == 0 && !note.haveState(Data.WARN)
                && (note.getTitle() == null || "".equals(note.getTitle()))
                && (note.getContent() == null || "".equals(note.getContent()))) {
            Toast.makeText(this, R.string.error_toast, Toast.LENGTH_LONG).show();
            return;
        }
        // Recycle-bin menu: 0 restores the note, 1 deletes it.
        if (note.haveState(Data.RECYCLE)) {
            switch (position) {
                case 0:
                    // Restoring clears only RECYCLE, so other bits such as ARCHIVE are kept, and
                    // updates the stored row.
                    note.removeState(Data.RECYCLE);
                    note.setUpdatetime(System.currentTimeMillis());
                    note.addState(note.getImages().size() > 0 ? Data.PIC : 0);
                    note.update();

                    if (note.getImages().size() == 0) {
                        note.removeState(Data.PIC);
                    }
                    for (ImageBean image : note.getImages()) {
                        if (image.getId() == null) {
                            image.setNotepadid(note.getId());
                            if (image.getUrl() != null) {
                                DataBaseHelper.getInstance().insert(image);
                            }
                        }
                    }
                    Toast.makeText(this, R.string.recycle_revert_toast, Toast.LENGTH_LONG).show();
                    finish();
                    break;
                case 1:
                    // Unlike the other items, the note is removed through its DAO session instead
                    // of having a bit changed.
                    note.delete();
                    Toast.makeText(this, R.string.recycle_delete_toast, Toast.LENGTH_LONG).show();
                    finish();
                    break;
            }
        } else if (note.haveState(Data.ARCHIVE)) {
            // Archive menu: 0 moves to the recycle bin, 1 sends, 2 unarchives.
            switch (position) {
                case 0:
                    // ARCHIVE stays set, so a note restored from the bin later shows the archive
                    // menu again.
                    note.addState(Data.RECYCLE);
                    note.setUpdatetime(System.currentTimeMillis());
                    note.addState(note.getImages().size() > 0 ? Data.PIC : 0);
                    note.update();

                    if (note.getImages().size() == 0) {
                        note.removeState(Data.PIC);
                    }
                    for (ImageBean image : note.getImages()) {
                        if (image.getId() == null) {
                            image.setNotepadid(note.getId());
                            if (image.getUrl() != null) {
                                DataBaseHelper.getInstance().insert(image);
                            }
                        }
                    }
                    Toast.makeText(this, R.string.archive_delete_toast, Toast.LENGTH_LONG).show();
                    finish();
                    break;
                case 1:
                    // Sending neither saves nor closes; SendActivity receives the note as it is in
                    // memory.
                    Intent intent = new Intent(this, SendActivity.class);
                    intent.putExtra("bean", note);
                    startActivity(intent);
                    break;
                case 2:
                    // Clears ARCHIVE and saves, so the note gets the normal menu next time.
                    note.removeState(Data.ARCHIVE);
                    note.setUpdatetime(System.currentTimeMillis());
                    note.addState(note.getImages().size() > 0 ? Data.PIC : 0);
                    note.update();

                    if (note.getImages().size() == 0) {
                        note.removeState(Data.PIC);
                    }
                    for (ImageBean image : note.getImages()) {
                        if (image.getId() == null) {
                            image.setNotepadid(note.getId());
                            if (image.getUrl() != null) {
                                DataBaseHelper.getInstance().insert(image);
                            }
                        }
                    }
                    Toast.makeText(this, R.string.archive_un_toast, Toast.LENGTH_LONG).show();
                    finish();
            }
        } else {
            // Normal menu: 0 toggles COMPLETE, 1 moves to the recycle bin, 2 sends, 3 archives.
            // These items can run on a new note, so each saving branch inserts when isNew and
            // updates otherwise.
            switch (position) {
                case 0:
                    if (note.haveState(Data.COMPLETE)) {
                        note.removeState(Data.COMPLETE);
                        Toast.makeText(this, R.string.uncheck_toast, Toast.LENGTH_LONG).show();
                    } else {
                        note.addState(Data.COMPLETE);
                        Toast.makeText(this, R.string.check_toast, Toast.LENGTH_LONG).show();
                    }
                    note.addState(note.getImages().size() > 0 ? Data.PIC : 0);

                    // isNew is not reset after the insert; the finish() below ends the activity.
                    if (!isNew) {
                        note.setUpdatetime(System.currentTimeMillis());
                        note.update();
                    } else {
                        note.setTime(System.currentTimeMillis());
                        DataBaseHelper.getInstance().insert(note);
                    }

                    if (note.getImages().size() == 0) {
                        note.removeState(Data.PIC);
                    }
                    for (ImageBean image : note.getImages()) {
                        if (image.getId() == null) {
                            image.setNotepadid(note.getId());
                            if (image.getUrl() != null) {
                                DataBaseHelper.getInstance().insert(image);
                            }
                        }
                    }
                    finish();
                    break;
                case 1:
                    // Deleting from the normal menu only adds the RECYCLE bit; the note stays
                    // stored and can be restored from the bin menu.
                    note.addState(Data.RECYCLE);
                    note.setUpdatetime(System.currentTimeMillis());
                    note.addState(note.getImages().size() > 0 ? Data.PIC : 0);
                    Toast.makeText(this, R.string.delete_toast, Toast.LENGTH_LONG).show();
                    // A new note gets its creation time as well as the update time before it is
                    // inserted.
                    if (!isNew) {
                        note.update();
                    } else {
                        note.setTime(System.currentTimeMillis());
                        DataBaseHelper.getInstance().insert(note);
                    }

                    if (note.getImages().size() == 0) {
                        note.removeState(Data.PIC);
                    }
                    for (ImageBean image : note.getImages()) {
                        if (image.getId() == null) {
                            image.setNotepadid(note.getId());
                            if (image.getUrl() != null) {
                                DataBaseHelper.getInstance().insert(image);
                            }
                        }
                    }
                    finish();
                    break;
                case 2:
                    // As in the archive menu, the note is sent without saving, so this item does
                    // not store a new note.
                    Intent intent = new Intent(this, SendActivity.class);
                    intent.putExtra("bean", note);
                    startActivity(intent);
                    break;
                case 3:
                    // Archiving adds ARCHIVE and saves the same way as the delete item above.
                    note.addState(Data.ARCHIVE);
                    note.setUpdatetime(System.currentTimeMillis());
                    note.addState(note.getImages().size() > 0 ? Data.PIC : 0);
                    Toast.makeText(this, R.string.archive_toast, Toast.LENGTH_LONG).show();
                    if (!isNew) {
                        note.update();
                    } else {
                        note.setTime(System.currentTimeMillis());
                        DataBaseHelper.getInstance().insert(note);
                    }

                    if (note.getImages().size() == 0) {
                        note.removeState(Data.PIC);
                    }
                    for (ImageBean image : note.getImages()) {
                        if (image.getId() == null) {
                            image.setNotepadid(note.getId());
                            if (image.getUrl() != null) {
                                DataBaseHelper.getInstance().insert(image);
                            }
                        }
                    }
                    finish();
            }
        }
    }
}
