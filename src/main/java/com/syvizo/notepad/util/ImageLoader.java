/*
 * Loads an image URL into an ImageView with Glide, showing a transparent drawable while loading
 * and on failure, and cross-fades the result in. It returns the Glide target so the request can be
 * cleared later.
 */
package com.syvizo.notepad.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import fresh.notes.googleplay.R;

public class ImageLoader {

    public static Target loadImage(Context context, String url, ImageView imageView) {
        return Glide.with(context)
                .load(url)
                .placeholder(R.drawable.transparent)
                .error(R.drawable.transparent)
                .crossFade()
                .into(imageView);
    }

}
