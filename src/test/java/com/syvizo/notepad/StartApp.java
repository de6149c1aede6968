/*
 * Launches the app the way the launcher would, then walks the list's laid-out rows to print each
 * one and renders the whole window into a PNG file. It uses StartTest.launch for start-up, and
 * native graphics mode so the drawn bitmap holds real pixels.
 */
package com.syvizo.notepad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import fresh.notes.googleplay.R;

/**
 * Starts the app as Android would (the manifest's launcher activity, through NotepadApplication),
 * prints the rows the main screen shows and saves a picture of it to target/main-screen.png.
 * Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = StartTest.launch();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.item_list);
        // Only rows currently attached as children of the list are printed, so notes scrolled off
        // screen are not listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = (TextView) row.findViewById(R.id.item_title);
            TextView content = (TextView) row.findViewById(R.id.item_content);
            // A hidden title prints as an empty string rather than whatever text it still holds.
            String text = title.getVisibility() == View.VISIBLE ? title.getText().toString() : "";
            // Rows without an item_content view are printed as headers prefixed with ==. Note rows
            // get a dash and, when their content view is visible, a bar followed by the content.
            System.out.println(content == null ? "== " + text : "  - " + text
                    + (content.getVisibility() == View.VISIBLE ? " | " + content.getText() : ""));
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the picture covers the whole window.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/main-screen.png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Picture of the main screen: " + file.getAbsolutePath());
    }
}
