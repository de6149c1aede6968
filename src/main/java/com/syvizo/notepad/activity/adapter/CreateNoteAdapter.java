/*
 * Shows one note for viewing and editing. Position 0 is a header holding the title and reminder,
 * the last position is a footer holding the body and edit time, and the positions between are
 * image cells. The adapter starts in view mode. Focusing a field, tapping the time, or calling
 * startEditing turns editing on, which reveals delete buttons on the image holders collected while
 * viewing and shows the activity's item layout. The listener objects are created once, shared by
 * all holders, and read this adapter's fields directly. headerHolder and contentEdit are only set
 * during binding, so both must be bound before updateWarnSection or startEditing run.
 */
package com.syvizo.notepad.activity.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.syvizo.notepad.activity.CreateActivity;
import com.syvizo.notepad.application.NotepadApplication;
import com.syvizo.notepad.database.Data;
import com.syvizo.notepad.util.ImageLoader;
import com.syvizo.notepad.database.ImageBean;
import com.syvizo.notepad.database.NotepadBean;

import fresh.notes.googleplay.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CreateNoteAdapter extends RecyclerView.Adapter {
    EditText contentEdit;
    Context context;
    /**
     * False until the user starts editing; no method in this class sets it back to false.
     */
    boolean editing = false;
    ImageItemHolder headerHolder;
    private LayoutInflater inflater;
    List images;
    /**
     * Image holders bound while viewing; when editing begins, their delete buttons are made
     * visible and the list is cleared.
     */
    List imageHolders = new ArrayList();
    NotepadBean note;
    private final int VIEW_TYPE_FOOTER = 1;
    private final int VIEW_TYPE_HEADER = 0;
    private final int VIEW_TYPE_IMAGE = 2;
    /**
     * 24-hour format used for the reminder time in the header.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy,HH:mm", Locale.ENGLISH);
    private View.OnClickListener editListener = new EditStartListener(this);
    /**
     * When true, the first footer bind focuses the body field instead of showing the edited time,
     * then clears this flag so later rebinds do not take focus again.
     */
    private boolean focusOnLoad = true;
    private View.OnFocusChangeListener focusListener = new FocusChangeListener(this);
    private View.OnClickListener imageDeleteListener = new ImageDeleteListener(this);
    private View.OnClickListener openImageListener = new OpenImageListener(this);
    private Typeface typeface;
    private TextWatcher contentWatcher = new ContentWatcher(this);
    private TextWatcher titleWatcher = new TitleWatcher(this);
    private View.OnClickListener warnRemoveListener = new WarnRemoveListener(this);

    public CreateNoteAdapter(Context context, NotepadBean note, List imageList, boolean focusOnLoad) {
        this.context = context;
        this.note = note;
        this.images = imageList;
        inflater = LayoutInflater.from(context);
        typeface = NotepadApplication.getInstance().getTypeface();
        this.focusOnLoad = focusOnLoad;
    }

    // header and footer plus the images padded to full rows of three
    @Override
    public int getItemCount() {
        // Example: with 4 images, 4 % 3 is 1, so the count is (4 / 3) * 3 + 3 + 2 = 8: a header,
        // six image cells (the last two empty) and a footer. With 0 images the count is 2.
        int size = images.size();
        return size % 3 == 0 ? size + 2 : ((size / 3) * 3) + 3 + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first and last positions are special; everything between is an image cell,
        // including padding cells past the end of the image list.
        return position == 0 ? VIEW_TYPE_HEADER
                : getItemCount() - 1 == position ? VIEW_TYPE_FOOTER : VIEW_TYPE_IMAGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((ImageItemHolder) viewHolder, position);
    }

    public void bindHolder(ImageItemHolder holder, int position) {
        if (position == 0) {
            // Cached so updateWarnSection and the edit listeners can reach the header views after
            // binding.
            headerHolder = holder;
            // Removed first so a rebind does not attach the watcher twice.
            holder.edit.removeTextChangedListener(titleWatcher);
            holder.edit.addTextChangedListener(titleWatcher);
            if (note.getTitle() != null) {
                holder.edit.setText(note.getTitle());
            }
            holder.edit.setTypeface(typeface);
            // Runs after headerHolder is assigned, because updateWarnSection dereferences it.
            updateWarnSection();
            // In edit mode the field needs no focus listener, and a note in the recycle state is
            // made read-only. Otherwise the first focus gain switches the adapter into editing.
            if (editing) {
                holder.edit.setOnClickListener(null);
            } else if (note.haveState(Data.RECYCLE)) {
                holder.edit.setEnabled(false);
            } else {
                holder.edit.setOnFocusChangeListener(focusListener);
            }
        } else if (position == getItemCount() - 1) {
            // Kept so startEditing and the listeners can focus the body field and move its cursor.
            contentEdit = holder.edit;
            holder.edit.removeTextChangedListener(contentWatcher);
            holder.edit.addTextChangedListener(contentWatcher);
            if (note.getContent() != null) {
                holder.edit.setText(note.getContent());
            }
            if (editing) {
                holder.edit.setOnClickListener(null);
            } else if (note.haveState(Data.RECYCLE)) {
                holder.edit.setEnabled(false);
            } else {
                holder.edit.setOnFocusChangeListener(focusListener);
            }
            holder.edit.setTypeface(typeface);
            holder.time.setTypeface(typeface);
            holder.time.setOnClickListener(editListener);
            // On the first load the body takes focus and no edited time is set. On later binds the
            // time is shown when the note has a nonzero update timestamp.
            if (focusOnLoad) {
                contentEdit.setFocusable(true);
                contentEdit.setFocusableInTouchMode(true);
                contentEdit.requestFocus();
                focusOnLoad = false;
            } else if (note.getUT() != null && !note.getUT().equals(0L)) {
                // Unlike dateFormat, this uses a 12-hour clock with an AM/PM marker.
                holder.time.setText("Edited " + new SimpleDateFormat("dd MMM yyyy,hh:mm a", Locale.ENGLISH).format(new Date(note.getUT().longValue())));
            }
        } else if (holder.image != null) {
            // Position p maps to image p - 1. Padding cells past the end of the list get null and
            // are hidden below.
            ImageBean imageBean = getImageAt(position);
            if (imageBean != null) {
                // Gathered only while viewing, so that starting edit mode can reveal their delete
                // buttons.
                if (!(editing || note.haveState(Data.RECYCLE))) {
                    imageHolders.add(holder);
                }
                ImageLoader.loadImage(context, imageBean.getUrl(), holder.image);
                // The delete button carries its position as a plain tag. The image carries it
                // under the R.id.item_image key, which OpenImageListener reads back.
                holder.image2.setTag(Integer.valueOf(position));
                holder.image2.setOnClickListener(imageDeleteListener);
                if (editing) {
                    holder.image2.setVisibility(View.VISIBLE);
                } else {
                    holder.image2.setVisibility(View.GONE);
                }
                holder.image.setTag(R.id.item_image, Integer.valueOf(position));
                holder.image.setOnClickListener(openImageListener);
                holder.image.setVisibility(View.VISIBLE);
                // Returns early so that the hiding steps below apply only to padding cells.
                return;
            }
            holder.image.setVisibility(View.GONE);
            holder.image2.setVisibility(View.GONE);
        }
    }


    public void addImages(List imagesNew) {
        // Appends to the list given to the constructor, so getItemCount() grows with it.
        images.addAll(imagesNew);
    }

    public ImageItemHolder createHolder(ViewGroup parent, int viewType) {
        // The header and footer inflate their own layouts; every other view type uses the image
        // cell layout.
        return viewType == VIEW_TYPE_HEADER ? new ImageItemHolder(this, inflater.inflate(R.layout.layout_create_header, null)) : viewType == VIEW_TYPE_FOOTER ? new ImageItemHolder(this, inflater.inflate(R.layout.layout_create_footer, null)) : new ImageItemHolder(this, inflater.inflate(R.layout.item_image, null));
    }

    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    public void startEditing() {
        // Does nothing when already editing or when the note is in the recycle state, so repeated
        // calls change nothing.
        if (!editing && !note.haveState(Data.RECYCLE)) {
            editing = true;
            updateWarnSection();
            // Requires both the header and the footer to have been bound. Their focus listeners
            // are removed because editing is already on.
            headerHolder.edit.setOnFocusChangeListener(null);
            contentEdit.setOnFocusChangeListener(null);
            contentEdit.setFocusable(true);
            contentEdit.requestFocus();
            // Puts the cursor at the end of the existing body text; null or empty content leaves
            // the cursor where it is.
            if (note.getContent() != null && !"".equals(note.getContent())) {
                contentEdit.setSelection(note.getContent().length());
            }
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            if (context instanceof CreateActivity) {
                ((CreateActivity) context).setItemLayoutVisibility(View.VISIBLE);
            }
            // Reveals the delete buttons, then clears the list so the same holders are not
            // revealed again.
            for (int j = 0; j < imageHolders.size(); j++) {
                ((ImageItemHolder) imageHolders.get(j)).image2.setVisibility(View.VISIBLE);
            }
            imageHolders.clear();
        }
    }

    public boolean isFooterPosition(int position) {
        return getItemViewType(position) == VIEW_TYPE_FOOTER;
    }

    public ImageBean getImageAt(int position) {
        // Same offset as bindHolder: position 1 is image 0. Returns null for padding positions at
        // or past the end of the list.
        int index = position - 1;
        return index >= images.size() ? null : (ImageBean) images.get(index);
    }

    public void updateWarnSection() {
        // The reminder row is shown only for notes with the WARN state. Its remove icon appears
        // only while editing, and tapping it clears the reminder through warnRemoveListener.
        if (note.haveState(Data.WARN)) {
            headerHolder.warn.setVisibility(View.VISIBLE);
            if (note.getWarntime() != null) {
                headerHolder.text.setText(dateFormat.format(new Date(note.getWarntime().longValue())));
            }
            if (editing) {
                headerHolder.image.setOnClickListener(warnRemoveListener);
                headerHolder.image.setVisibility(View.VISIBLE);
                return;
            }
            headerHolder.image.setVisibility(View.GONE);
            return;
        }
        headerHolder.warn.setVisibility(View.GONE);
    }
}
