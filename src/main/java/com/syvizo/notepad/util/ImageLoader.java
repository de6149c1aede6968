package com.syvizo.notepad.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.f_2;
import com.bumptech.glide.g.b.k;

import fresh.notes.googleplay.R;

public class ImageLoader {

    /**
     * Starts a Glide load of url into imageView, passing R.drawable.transparent to both drawable
     * arguments.
     */
    public static k loadImage(Context context, String url, ImageView imageView) {
        return f_2.b(context)
                .a(url)
                .b(R.drawable.transparent)
                .a(R.drawable.transparent)
                .c()
                .a(imageView);
    }

}
