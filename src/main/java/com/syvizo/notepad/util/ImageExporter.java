package com.syvizo.notepad.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.View;

import com.syvizo.notepad.core.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws a whole view into a JPEG file on external storage and hands the file's uri string to the
 * handler as message 1.
 */
public class ImageExporter {

    public void exportImage(Activity activity, View view, Handler handler) {
        // The view is drawn at its full laid-out size, which inside a ScrollView is the whole note.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        File dir = new File(Environment.getExternalStorageDirectory(), AppContext.getPackageName());
        dir.mkdirs();
        File file = new File(dir, "note_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            handler.obtainMessage(1, Uri.fromFile(file).toString()).sendToTarget();
        } catch (IOException e) {
            Logger.error("ImageExporter", "export failed", e);
        } finally {
            bitmap.recycle();
        }
    }
}
