/*
 * Checks that sharing a note renders the whole note view into one JPEG and hands it to a share
 * chooser. The first test reaches SendActivity from the editor's menu, then rebinds sendView with
 * a content-only note. The second starts SendActivity directly with a camera image served from a
 * content URI and checks its pixels in the shared file. Native graphics mode gives the bitmaps
 * real pixels.
 */
package com.syvizo.notepad.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvizo.notepad.database.ImageBean;
import com.syvizo.notepad.database.NotepadBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import fresh.notes.googleplay.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SendTest {

    static void idle(long millis) {
        // Advances the main looper clock by the given time, running delayed tasks that fall due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void sendsTheWholeNoteAsOneJpeg() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        List images = new ArrayList();
        for (int i = 0; i < 2; i++) {
            File f = new File(app.getCacheDir(), i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                // Each image file is a real 200x300 JPEG, so the send view has pictures to decode.
                Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            images.add(new ImageBean(null, f.getPath(), null));
        }
        NotepadBean note = new NotepadBean();
        note.setTitle("Title");
        note.setContent("Content");
        note.addState(4);
        note.setWarntime(System.currentTimeMillis() + 3600000L);
        note.setImages(images);

        CreateActivity edit = Robolectric.buildActivity(CreateActivity.class,
                new Intent().putExtra("bean", note)).setup().get();
        idle(100);
        ((ViewGroup) edit.findViewById(R.id.item_title_bar)).getChildAt(3).performClick();
        // The fourth title bar button opens a popup menu, and its third entry starts SendActivity.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) menu.findViewById(R.id.menu_layout)).getChildAt(2).performClick();
        Intent toSend = shadowOf(edit).getNextStartedActivity();

        SendActivity send = Robolectric.buildActivity(SendActivity.class, toSend).setup().get();
        // The progress dialog shows at once. The share must not start by 1900 ms but must have
        // started by 2100 ms.
        assertTrue(send.progressDialog.isShowing());
        idle(1900);
        assertNull(shadowOf(send).getNextStartedActivity());
        idle(200);
        Intent chooser = shadowOf(send).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        File jpeg = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(jpeg.exists());
        Bitmap picture = BitmapFactory.decodeFile(jpeg.getPath());
        View sendView = send.sendView;
        assertEquals(sendView.getWidth(), picture.getWidth());
        assertEquals(sendView.getHeight(), picture.getHeight());
        // The JPEG has sendView's full size and is taller than its parent, so the whole note is
        // drawn, not just its visible part.
        assertTrue(picture.getHeight() > ((View) sendView.getParent()).getHeight());
        // item_image holds one child per attached image.
        assertEquals(2, ((ViewGroup) sendView.findViewById(R.id.item_image)).getChildCount());
        assertFalse(send.progressDialog.isShowing());
        assertTrue(send.isFinishing());

        NotepadBean contentOnly = new NotepadBean();
        contentOnly.setContent("Only");
        contentOnly.setImages(new ArrayList());
        // bind reuses the same view. For a note without a title, warning or images, it must hide
        // or clear what the previous note showed.
        send.sendView.bind(contentOnly);
        assertEquals(View.GONE, send.sendView.findViewById(R.id.item_title).getVisibility());
        assertEquals(View.GONE, send.sendView.findViewById(R.id.item_warn).getVisibility());
        assertEquals("Only", ((TextView) send.sendView.findViewById(R.id.item_content)).getText().toString());
        assertEquals(0, ((ViewGroup) send.sendView.findViewById(R.id.item_image)).getChildCount());
    }

    @Test
    public void aCameraShotIsInTheSharedImage() throws Exception {
        Bitmap shot = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.RED);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri stored = Uri.parse("content://media/external/images/media/9");
        Context app = RuntimeEnvironment.getApplication();
        // The red shot is served from a content URI, as an image stored in the media store would
        // be.
        shadowOf(app.getContentResolver()).registerInputStream(stored, new ByteArrayInputStream(jpeg.toByteArray()));
        List images = new ArrayList();
        images.add(new ImageBean(null, stored.toString(), null));
        NotepadBean note = new NotepadBean();
        note.setTitle("Camera");
        note.setImages(images);

        SendActivity send = Robolectric.buildActivity(SendActivity.class,
                new Intent(app, SendActivity.class).putExtra("bean", note)).setup().get();
        // 2100 ms is past the delay before sharing found in the first test.
        idle(2100);
        Intent share = shadowOf(send).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Bitmap picture = BitmapFactory.decodeFile(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        View view = ((ViewGroup) send.sendView.findViewById(R.id.item_image)).getChildAt(0);
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        send.sendView.getLocationInWindow(origin);
        // The image view's centre in the shared picture is its window position minus sendView's
        // window position, plus half its size.
        int pixel = picture.getPixel(at[0] - origin[0] + view.getWidth() / 2, at[1] - origin[1] + view.getHeight() / 2);
        // JPEG is lossy, so the colour is checked against ranges rather than for exact equality.
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 60);
    }
}
