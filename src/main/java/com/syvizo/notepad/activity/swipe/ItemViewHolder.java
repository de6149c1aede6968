/*
 * Holds the child views of one list row so an adapter can rebind them without searching again. The
 * constructor looks up each view once by its layout id and casts it; findViewById returns null for
 * an id the layout lacks, leaving that field null.
 */
package com.syvizo.notepad.activity.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rey.material.widget.CheckBox;

import fresh.notes.googleplay.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public View container;
    public ImageView image;
    public TextView title;
    public TextView subtitle;
    public CheckBox checkBox;

    public ItemViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.item_view);
        image = (ImageView) itemView.findViewById(R.id.item_image);
        title = (TextView) itemView.findViewById(R.id.item_text);
        subtitle = (TextView) itemView.findViewById(R.id.item_text2);
        checkBox = (CheckBox) itemView.findViewById(R.id.item_check);
    }
}
