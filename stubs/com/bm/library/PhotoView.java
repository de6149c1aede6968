package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the gallery's zoomable image view, which no registry serves: the zooming is
 * handed on to the served PhotoView (uk.co.senab.photoview).
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns zooming on. */
    public void a() {
        setZoomable(true);
    }
}
