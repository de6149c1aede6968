/*
 * Background job that builds SelectImageActivity's folder list from MediaStore. It queries
 * external images with a jpeg or png MIME type and handles each row's parent folder once. For each
 * folder it counts the image files by name and records the count, the running total and the
 * largest folder in the activity's fields. It then clears the seen-folder set and posts to the
 * activity's handler, which calls loadImages on the handler's thread. The fields are written on
 * this worker thread, so the activity must not read them before that message arrives.
 */
package com.syvizo.notepad.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.syvizo.notepad.model.ImageDir;

import java.io.File;

class ImageScanner implements Runnable {
    final SelectImageActivity activity;

    ImageScanner(SelectImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver cr = activity.getContentResolver();
        // Rows arrive in DATE_MODIFIED order, so each folder's cover path is the first of its rows
        // in that order.
        Cursor cursor = cr.query(mImageUri, null,
                MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png", "image/jpg"},
                MediaStore.Images.Media.DATE_MODIFIED);
        Log.e("TAG", cursor.getCount() + "");
        String firstImage = null;
        while (cursor.moveToNext()) {
            // 获取图片的路径
            String path = cursor.getString(cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA));
            Log.e("TAG", path);

            if (firstImage == null) {
                firstImage = path;
            }
            // 获取该图片的父路径名
            File parentFile = new File(path).getParentFile();
            if (parentFile == null) {
                continue;
            }
            // The set check below lets only the first row from a folder create an ImageDir; later
            // rows from the same folder are skipped.
            String dirPath = parentFile.getAbsolutePath();
            // 利用一个HashSet防止多次扫描同一个文件夹
            if (activity.dirSet.contains(dirPath)) {
                continue;
            } else {
                activity.dirSet.add(dirPath);
            }
            // 初始化imageDir
            ImageDir imageDir = new ImageDir();
            imageDir.setDir(dirPath);
            imageDir.setFirstImagePath(path);

            // Counted from the directory listing by file name, not from cursor rows. A directory
            // with 5 .jpg and 2 .gif files counts 5; one that cannot be listed is left out.
            String[] names = parentFile.list(new ImageFileFilter(this));
            if (names == null) {
                continue;
            }
            int picSize = names.length;
            // Added before the max check, so totalCount sums every folder that could be listed.
            activity.totalCount += picSize;

            imageDir.setCount(picSize);
            activity.dirs.add(imageDir);
            // 获取最大的目录
            if (picSize > activity.maxDirCount) {
                // Replaced only on a strictly larger count, so the earlier folder wins a tie.
                activity.maxDirCount = picSize;
                activity.maxDir = parentFile;
            }
        }
        // The cursor is closed and the set cleared before the handler is signalled, so all counts
        // are final when the message is handled.
        cursor.close();
        // 空文件集合，等待gc回收
        activity.dirSet = null;
        // 使用handler发送扫描完成的消息
        activity.handler.sendEmptyMessage(0x110);
    }
}
