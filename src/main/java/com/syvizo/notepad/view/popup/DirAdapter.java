/*
 * List adapter for image folders in DirPopup. Each row shows the folder name, its first image and
 * the image count with a unit label. Its checkbox is checked only for the owner's selectedIndex.
 */
package com.syvizo.notepad.view.popup;

import android.content.Context;

import com.syvizo.notepad.model.ImageDir;
import com.syvizo.notepad.activity.adapter.BaseNoteAdapter;
import com.syvizo.notepad.activity.swipe.ItemViewHolder;
import com.syvizo.notepad.util.ImageLoader;

import fresh.notes.googleplay.R;

import java.util.List;

class DirAdapter extends BaseNoteAdapter<ImageDir>{

    final DirPopup owner;

    DirAdapter(DirPopup owner, Context context, List list, int resId) {
        super(context, list, resId);
        this.owner = owner;
    }

    @Override
    public void bindItem(ItemViewHolder holder, ImageDir item,int position) {
        String path = item.getName();
        // Only one leading slash is removed, e.g. "/Camera" becomes "Camera".
        if (path.startsWith("/"))
            path = path.substring(1);
        holder.title.setText(path);
        ImageLoader.loadImage(context,item.getFirstImagePath(),holder.image);
        holder.subtitle.setText(item.getCount() + " " + context.getResources().getString(R.string.unit));
        // Both branches set the checkbox, so a recycled row never keeps the check from a row shown
        // earlier.
        if (owner.selectedIndex == position){
            holder.checkBox.setChecked(true);
        }else{
            holder.checkBox.setCheckedImmediately(false);
        }
        // The tag carries the row position to itemClickListener.
        holder.checkBox.setTag(position);
        holder.checkBox.setOnClickListener(itemClickListener);
    }
}
