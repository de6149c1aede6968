/*
 * Main-thread side of the image scan; it does the same thing for any message it gets. It dismisses
 * the progress dialog and fills the grid through loadImages. It then prepends an all-pictures
 * ImageDir, whose count is the sum of every folder's count and whose cover is the first folder's
 * cover. Finally it builds the folder popup.
 */
package com.syvizo.notepad.activity;

import android.os.Handler;
import android.os.Message;

import com.syvizo.notepad.model.ImageDir;

import fresh.notes.googleplay.R;

class SelectImageHandler extends Handler {
    final SelectImageActivity activity;

    SelectImageHandler(SelectImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 加载扫描到的图片
        activity.progressDialog.dismiss();
        activity.loadImages();

        // 创建所有图片目录
        ImageDir dir = new ImageDir();
        dir.setName(activity.getString(R.string.all_pricure));
        // Example: folders with 5 and 3 images give the combined entry a count of 8.
        for (int i = 0; i < activity.dirs.size(); i++) {
            if (i == 0) {
                // 以第一个目录的首张图片作为封面
                dir.setFirstImagePath(((ImageDir) activity.dirs.get(i)).getFirstImagePath());
            }
            int count = dir.getCount();
            dir.setCount(((ImageDir) activity.dirs.get(i)).getCount() + count);
        }
        // Inserted after loadImages, so that method saw only real folders, while the popup and
        // onDirSelected see the entry at index 0.
        activity.dirs.add(0, dir);
        activity.showDirPopup();
    }
}
