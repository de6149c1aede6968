/*
 * Looks up the views of one CreateNoteAdapter row once, at construction, and keeps them in
 * package-private fields for binding. Any id absent from the inflated layout leaves its field
 * null, so binding code must touch only the views that row's layout contains.
 */
package com.syvizo.notepad.activity.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import fresh.notes.googleplay.R;

public class ImageItemHolder extends RecyclerView.ViewHolder {
    final CreateNoteAdapter adapter;
    EditText edit;
    View warn;
    ImageView image;
    ImageView image2;
    TextView text;
    TextView time;

    public ImageItemHolder(CreateNoteAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        image = (ImageView) view.findViewById(R.id.item_image);
        image2 = (ImageView) view.findViewById(R.id.item_image2);
        edit = (EditText) view.findViewById(R.id.item_edit);
        warn = view.findViewById(R.id.item_warn);
        text = (TextView) view.findViewById(R.id.item_text);
        time = (TextView) view.findViewById(R.id.item_time);
    }
}
