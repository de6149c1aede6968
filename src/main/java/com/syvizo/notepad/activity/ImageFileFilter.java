/*
 * Accepts names ending in .jpg, .png or .jpeg. The test is case-sensitive, so IMG.JPG is rejected.
 * The dir argument and the scanner field play no part in the test.
 */
package com.syvizo.notepad.activity;

import java.io.File;
import java.io.FilenameFilter;

class ImageFileFilter implements FilenameFilter {
    final ImageScanner scanner;

    ImageFileFilter(ImageScanner scanner) {
        this.scanner = scanner;
    }

    ImageFileFilter(SelectImageActivity activity) {
        this.scanner = null;
    }

    @Override
    public boolean accept(File dir, String filename) {
        return filename.endsWith(".jpg") || filename.endsWith(".png")
                || filename.endsWith(".jpeg");
    }
}
