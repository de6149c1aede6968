/*
 * Holds the views of one NotepadAdapter row and serves both note rows and day header rows, since
 * both inflate methods return this type. Each lookup happens once in the constructor, and any id
 * absent from the inflated layout leaves its field null. Header binding must therefore use only
 * views the header layout has, as bindTitleItem does with titleView and itemView.
 */
package com.syvizo.notepad.activity.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fresh.notes.googleplay.R;

public class NotepadItemHolder extends RecyclerView.ViewHolder {
    final NotepadAdapter adapter;
    View rootView;
    TextView contentView;
    TextView imageCountView;
    TextView tipCountView;
    /**
     * The two side buttons are ImageViews because bindNoteItem swaps their icons per mode;
     * colorButton only changes visibility.
     */
    ImageView deleteButton;
    View colorButton;
    ImageView completeButton;
    View imageIcon;
    View itemLayout;
    View leftLayout;
    View topView;
    View tipView;
    TextView titleView;
    private View rowView;

    public NotepadItemHolder(NotepadAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        rootView = view.findViewById(R.id.root);
        contentView = (TextView) view.findViewById(R.id.item_content);
        imageCountView = (TextView) view.findViewById(R.id.item_image_c);
        tipCountView = (TextView) view.findViewById(R.id.item_tip_c);
        imageIcon = view.findViewById(R.id.item_image);
        tipView = view.findViewById(R.id.item_tip);
        topView = view.findViewById(R.id.item_top);
        titleView = (TextView) view.findViewById(R.id.item_title);
        deleteButton = (ImageView) view.findViewById(R.id.left_delete);
        colorButton = view.findViewById(R.id.left_color);
        completeButton = (ImageView) view.findViewById(R.id.left_complete);
        leftLayout = view.findViewById(R.id.left_layout);
        itemLayout = view.findViewById(R.id.item_layout);
        rowView = view.findViewById(R.id.item_view);
    }
}
