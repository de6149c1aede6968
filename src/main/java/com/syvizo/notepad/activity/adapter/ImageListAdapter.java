/*
 * Binds image path strings to ItemViewHolder rows with selection checks, optionally led by a
 * camera tile at position 0. bindImage reads selectedPaths to show a checked box and a translucent
 * black filter, and it attaches toggle listeners that receive the path and the holder. Container
 * clicks all go to one shared ImageItemClickListener, which reads the row position from the
 * container's tag.
 */
package com.syvizo.notepad.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvizo.notepad.activity.swipe.ItemViewHolder;
import com.syvizo.notepad.util.ImageLoader;

import fresh.notes.googleplay.R;

import java.util.LinkedList;
import java.util.List;

public class ImageListAdapter extends BaseNoteAdapter {

    /**
     * Holds the paths that are currently selected. bindImage checks membership on every bind, so
     * after a rebind a row's selected look follows this list.
     */
    public List selectedPaths = new LinkedList();

    /**
     * When true, the item count and every position include one extra leading camera row.
     */
    boolean showCamera = true;
    private View.OnClickListener clickListener = new ImageItemClickListener(this);

    public ImageListAdapter(Context context, List list, int resource) {
        super(context, list, resource);
    }

    @Override
    public int getItemCount() {
        // For example, 10 paths give 11 rows with the camera tile and 10 without it.
        if (showCamera) {
            return 1 + items.size();
        } else {
            return items.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        bindViewHolder((ItemViewHolder) holder, index);
    }

    @Override
    public void bindItem(ItemViewHolder itemViewHolder, Object item, int index) {
        bindImage(itemViewHolder, (String) item, index);
    }

    /**
     * Resets the placeholder, the check and the filter first, because a recycled holder may still
     * show an earlier path's state.
     */
    public void bindImage(ItemViewHolder itemViewHolder, String path, int index) {
        itemViewHolder.image.setImageResource(R.mipmap.pictures_no);
        itemViewHolder.checkBox.setCheckedImmediately(false);
        itemViewHolder.checkBox.setOnClickListener(new NoteCheckToggleListener(this, path, itemViewHolder));
        // When enabled is false, the row keeps the placeholder and no image is loaded.
        if (enabled) {
            ImageLoader.loadImage(context, path, itemViewHolder.image);
        }
        itemViewHolder.image.setColorFilter(null);
        itemViewHolder.image.setOnClickListener(new SelectionCheckToggleListener(this, path, itemViewHolder));
        if (selectedPaths.contains(path)) {
            itemViewHolder.checkBox.setCheckedImmediately(true);
            itemViewHolder.image.setColorFilter(Color.parseColor("#77000000"));
        }
    }

    // With the camera tile shown, position 0 is the camera and images start at 1.
    @Override
    public void bindViewHolder(ItemViewHolder itemViewHolder, int index) {
        if (showCamera) {
            if (index != 0) {
                itemViewHolder.checkBox.setVisibility(View.VISIBLE);
                bindImage(itemViewHolder, (String) items.get(index - 1), index);
            } else {
                itemViewHolder.image.setImageResource(R.mipmap.camera);
                itemViewHolder.image.setOnClickListener(new OpenCameraClickListener(this));
                itemViewHolder.checkBox.setVisibility(View.GONE);
            }
        } else {
            itemViewHolder.checkBox.setVisibility(View.VISIBLE);
            bindImage(itemViewHolder, (String) items.get(index), index);
        }
        // The tag is the raw position, camera row included; ImageItemClickListener applies the
        // offset.
        if (itemViewHolder.container != null) {
            itemViewHolder.container.setTag(index);
            itemViewHolder.container.setOnClickListener(clickListener);
        }
    }

    public void setImages(List images) {
        items = images;
        notifyDataSetChanged();
    }

    /**
     * This does not notify, so counts and positions change only after the caller triggers a
     * rebind, for example through setImages.
     */
    public void setShowCamera(boolean showing) {
        showCamera = showing;
    }
}
