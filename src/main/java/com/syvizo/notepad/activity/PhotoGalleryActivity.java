/*
 * Shows a note's images full screen in a ViewPager, starting at the "index" extra, and closes at
 * once when the note has no images. Touch-down events pass through a Throttle first; the rest of
 * each gesture is dispatched unchanged.
 */
package com.syvizo.notepad.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.syvizo.notepad.database.NotepadBean;
import com.syvizo.notepad.util.Throttle;

import fresh.notes.googleplay.R;

import java.util.List;

public final class PhotoGalleryActivity extends AdBaseActivity {
    private final Throttle touchGuard = new Throttle(100);
    private ViewPager pager;
    private List images = null;
    private NotepadBean note;
    private int startIndex;
    private PhotoGalleryAdapter pagerAdapter;

    private void initPager() {
        setContentView(R.layout.layout_photo_gallery_detail);
        pager = (ViewPager) findViewById(R.id.gallery);
        pagerAdapter = new PhotoGalleryAdapter(pager, this, images);
        pager.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the current one attached; the current item is set after
        // the adapter so startIndex applies.
        pager.setOffscreenPageLimit(2);
        pager.setClipChildren(false);
        pager.setCurrentItem(startIndex);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = true;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // a touch-down the throttle reports is consumed here
            if (!touchGuard.isTooSoon()) {
                handled = super.dispatchTouchEvent(ev);
            }
        } else {
            handled = super.dispatchTouchEvent(ev);
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startIndex = this.getIntent().getIntExtra("index", 0);
        note = (NotepadBean) this.getIntent().getSerializableExtra("bean");
        images = note.getImages();
        // setContentView runs only inside initPager, so a note without images closes without a
        // layout and pager stays null for onDestroy.
        if (images != null && images.size() != 0) {
            initPager();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (pager != null) {
            pager.setAdapter(null);
            pager.removeAllViews();
        }
        super.onDestroy();
    }
}
