/*
 * Drives a day-sectioned RecyclerView of notes, handles clicks on every row and its side buttons,
 * and answers the swipe callbacks. Each load (constructor, showHome, setMode, search) replaces
 * notes from DataBaseHelper. groupByDay then buckets the notes into days and notesByDay,
 * notifyDataSetChanged redraws, and either emptyView or listView is shown. Positions place one
 * header per day before that day's notes, and isHeaderPosition and getNoteAt walk the day sizes to
 * translate them. mode decides which list a refresh reloads and what the side buttons do; each
 * action updates the NotepadBean, directly or through a confirm dialog callback, and then reloads.
 */
package com.syvizo.notepad.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.syvizo.notepad.activity.CreateActivity;
import com.syvizo.notepad.activity.MainActivity;
import com.syvizo.notepad.activity.swipe.SwipeCallbacks;
import com.syvizo.notepad.activity.swipe.SwipeItemTouchListener;
import com.syvizo.notepad.application.NotepadApplication;
import com.syvizo.notepad.database.Data;
import com.syvizo.notepad.database.DataBaseHelper;
import com.syvizo.notepad.database.NotepadBean;
import com.syvizo.notepad.core.DisplayUtils;
import com.syvizo.notepad.util.DateFormatter;
import com.syvizo.notepad.view.dialog.ConfirmDialog;
import com.syvizo.notepad.view.popup.ColorPopup;

import fresh.notes.googleplay.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

public class NotepadAdapter extends SectionedAdapter implements View.OnClickListener, SwipeCallbacks {

    /**
     * The stored color string is parsed as an index into this array; for example, "3" selects
     * item_main_lv. Index 0 is the no-color background, and index 6 is used for every completed
     * note.
     */
    private final int[] drawableColors = {
            R.drawable.item_main_bai, R.drawable.item_main_zi, R.drawable.item_main_he,
            R.drawable.item_main_lv, R.drawable.item_main_fen, R.drawable.item_main_huang,
            R.drawable.item_main_hui};
    private View listView;
    private ImageView emptyView;
    /**
     * Day keys in the order each day first appears in the sorted notes; section i is days.get(i).
     */
    private List days;
    /**
     * Maps each day key to that day's notes. It is only looked up through days, so TreeMap key
     * order never sets section order.
     */
    private TreeMap notesByDay;
    /**
     * Flat sorted list. getNoteAt indexes into it directly, so each day's notes must be contiguous
     * and appear in the same order as days.
     */
    private List notes;
    /**
     * Holds 0 for home, otherwise the Data.ARCHIVE or Data.RECYCLE value last passed to setMode.
     */
    private int mode;
    private Typeface typeface;
    /**
     * Used both as the left layout width and as the value getSwipeFlags returns for note rows.
     */
    private int itemWidth;
    private RecyclerView recyclerView;

    public NotepadAdapter(Context context, ImageView emptyView, View listView) {
        super(context);
        notes = DataBaseHelper.getInstance().getNotepadNot(Data.RECYCLE | Data.ARCHIVE);
        notesByDay = new TreeMap();
        days = new ArrayList();
        mode = 0;
        // Grouping must run before any bind, because section counts and getNoteAt read days and
        // notesByDay.
        groupByDay();
        // For example, if width.toPx(1.0f) gives 1080 and 20 dip is 60 px, itemWidth is 1080 - 60
        // - 20 = 1000.
        itemWidth = DisplayUtils.width.toPx(1.0f) - DisplayUtils.dip.toPx(20.0F) - 20;
        typeface = NotepadApplication.getInstance().getTypeface();
        this.emptyView = emptyView;
        this.listView = listView;
    }

    /**
     * Rebuilds the sections from notes. It sorts with NotepadTimeComparator, then appends each
     * note to its day's list, adding a new section only on a day's first note. It must follow
     * every assignment to notes and come before notifyDataSetChanged.
     */
    private void groupByDay() {
        Collections.sort(notes, new NotepadTimeComparator(this));
        NotepadBean notepadBean;
        Long date;
        List list;
        // Without this clearing, days from the previous load would remain in both structures.
        notesByDay.clear();
        days.clear();
        for (int j = 0;j<notes.size();j++){
            notepadBean = (NotepadBean) notes.get(j);
            date = notepadBean.getDay();
            // For example, sorted notes n0 and n1 on day A and n2 on day B give days [A, B] and
            // notesByDay {A: [n0, n1], B: [n2]}.
            if (notesByDay.containsKey(date)) {
                list = (List) notesByDay.get(date);
                list.add(notepadBean);
            } else {
                list = new ArrayList();
                list.add(notepadBean);
                notesByDay.put(date, list);
                days.add(date);
            }
        }

    }

    /**
     * Returns the first position, header rows included, whose note has getT() at or below time. A
     * header maps to the first note of its day, so when that note matches, the header position
     * itself is returned.
     */
    public int positionForTime(long time) {
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            NotepadBean notepadBean = getNoteAt(i);
            if (notepadBean.getT() <= time) {
                return i;
            }
        }
        // With no match this falls back to the last position, which is -1 when the list has no
        // rows.
        return count - 1;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // Works only after attachment, because recyclerView is set in onAttachedToRecyclerView.
        return recyclerView.getChildViewHolder(view);
    }

    /**
     * Returns the view under the point, stepping down through up to two nested RelativeLayouts by
     * their first child. Any other view is returned as found, and null is returned when nothing is
     * there.
     */
    @Override
    public View findChildViewUnder(float x, float y) {
        View child = recyclerView.findChildViewUnder(x, y);
        if (child instanceof RelativeLayout) {
            child = ((RelativeLayout) child).getChildAt(0);
            if (child instanceof RelativeLayout) {
                child = ((RelativeLayout) child).getChildAt(0);
            }
        }
        return child;
    }

    /**
     * Keeps the RecyclerView for the lookup methods, then registers one SwipeItemTouchListener for
     * both item touches and child attach events.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerview) {
        super.onAttachedToRecyclerView(recyclerview);
        recyclerView = recyclerview;
        SwipeItemTouchListener swipeListener = new SwipeItemTouchListener(recyclerView.getContext(), this);
        recyclerView.addOnItemTouchListener(swipeListener);
        recyclerView.addOnChildAttachStateChangeListener(swipeListener);
    }

    /**
     * Every clickable view gets the position as an Integer tag, which onClick and getSwipeFlags
     * read back. The tags must therefore be rewritten on each bind of a reused holder.
     */
    public void bindNoteItem(NotepadItemHolder notepadItemHolder, int pos) {
        notepadItemHolder.itemView.setTag(Integer.valueOf(pos));
        notepadItemHolder.itemLayout.setTag(Integer.valueOf(pos));
        notepadItemHolder.itemLayout.setOnClickListener(this);
        android.view.ViewGroup.LayoutParams layoutParams = notepadItemHolder.leftLayout.getLayoutParams();
        layoutParams.width = itemWidth;
        notepadItemHolder.leftLayout.setLayoutParams(layoutParams);
        notepadItemHolder.deleteButton.setTag(Integer.valueOf(pos));
        notepadItemHolder.colorButton.setTag(Integer.valueOf(pos));
        notepadItemHolder.completeButton.setTag(Integer.valueOf(pos));
        notepadItemHolder.deleteButton.setOnClickListener(this);
        notepadItemHolder.colorButton.setOnClickListener(this);
        notepadItemHolder.completeButton.setOnClickListener(this);
        // Archive and recycle modes share one button set: the color button is hidden, the complete
        // slot shows a delete icon and the delete slot shows a revert icon, matching what onClick
        // does there. Home mode shows the complete and drop icons.
        if (mode == Data.ARCHIVE) {
            notepadItemHolder.colorButton.setVisibility(View.GONE);
            notepadItemHolder.completeButton.setImageResource(R.drawable.left_delete_btn);
            notepadItemHolder.deleteButton.setImageResource(R.drawable.left_revert_btn);
        } else if (mode == Data.RECYCLE) {
            notepadItemHolder.colorButton.setVisibility(View.GONE);
            notepadItemHolder.completeButton.setImageResource(R.drawable.left_delete_btn);
            notepadItemHolder.deleteButton.setImageResource(R.drawable.left_revert_btn);
        } else {
            notepadItemHolder.colorButton.setVisibility(View.VISIBLE);
            notepadItemHolder.completeButton.setImageResource(R.drawable.left_complete_btn);
            notepadItemHolder.deleteButton.setImageResource(R.mipmap.left_drop);
        }
        // The title falls through a chain. It shows the title if that is non-empty; otherwise it
        // is hidden when content will show. Next comes the image_notepad string when there are
        // images, then warn_notepad when Data.WARN is set; otherwise it is hidden. For example, a
        // note with no text and two images shows the image label.
        NotepadBean notepadBean = getNoteAt(pos);
        int imageCount = notepadBean.getImages().size();
        boolean hasWarn = notepadBean.haveState(Data.WARN);
        if (notepadBean.getTitle() != null && !"".equals(notepadBean.getTitle())) {
            notepadItemHolder.titleView.setText(notepadBean.getTitle());
            notepadItemHolder.titleView.setVisibility(View.VISIBLE);
        } else if (notepadBean.getContent() != null && !"".equals(notepadBean.getContent())) {
            notepadItemHolder.titleView.setVisibility(View.GONE);
        } else if (imageCount > 0) {
            notepadItemHolder.titleView.setText(context.getString(R.string.image_notepad));
            notepadItemHolder.titleView.setVisibility(View.VISIBLE);
        } else if (hasWarn) {
            notepadItemHolder.titleView.setText(context.getString(R.string.warn_notepad));
            notepadItemHolder.titleView.setVisibility(View.VISIBLE);
        } else {
            notepadItemHolder.titleView.setVisibility(View.GONE);
        }

        if (notepadBean.getContent() != null && !"".equals(notepadBean.getContent())) {
            notepadItemHolder.contentView.setText(notepadBean.getContent());
            notepadItemHolder.contentView.setVisibility(View.VISIBLE);
        } else {
            notepadItemHolder.contentView.setVisibility(View.GONE);
        }
        // The else branch clears the shadow so a reused holder does not keep it from an earlier
        // warned note.
        if (notepadBean.haveState(Data.WARN)) {
            notepadItemHolder.rootView.setBackgroundResource(R.drawable.home_shadow);
        } else {
            notepadItemHolder.rootView.setBackgroundColor(Color.TRANSPARENT);
        }
        notepadItemHolder.titleView.setTypeface(typeface);
        notepadItemHolder.contentView.setTypeface(typeface);
        if (imageCount > 0) {
            notepadItemHolder.imageIcon.setVisibility(View.VISIBLE);
            notepadItemHolder.imageCountView.setText(String.valueOf(imageCount));
        } else {
            notepadItemHolder.imageIcon.setVisibility(View.GONE);
        }
        if (hasWarn) {
            notepadItemHolder.tipView.setVisibility(View.VISIBLE);
            // Shows only the 24-hour hour and minute of the warn time in the default time zone;
            // for example, half past two in the afternoon appears as 14:30.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            notepadItemHolder.tipCountView.setText(sdf.format(new Date(notepadBean.getWarntime())));
        } else {
            notepadItemHolder.tipView.setVisibility(View.GONE);
        }
        if (imageCount > 0 || hasWarn) {
            notepadItemHolder.topView.setVisibility(View.VISIBLE);
        } else {
            notepadItemHolder.topView.setVisibility(View.GONE);
        }
        // Strike-through for state 16 unless state 32 is set. The else branch keeps only
        // anti-aliasing, so a reused holder never keeps an earlier row's strike.
        if (notepadBean.haveState(Data.COMPLETE) && !notepadBean.haveState(Data.ARCHIVE)) {
            notepadItemHolder.titleView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            notepadItemHolder.contentView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            notepadItemHolder.titleView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            notepadItemHolder.contentView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }
        // Whenever Data.COLOR is set, the color string must parse to an index from 0 to 6.
        if (notepadBean.haveState(Data.COLOR)) {
            notepadItemHolder.itemLayout.setBackgroundResource(drawableColors[Integer.valueOf(notepadBean.getColor()).intValue()]);
        } else {
            notepadItemHolder.itemLayout.setBackgroundResource(drawableColors[0]);
        }
        // Runs after the color step, so a completed note always ends with drawableColors[6] and
        // greyed text whatever its color. This applies in every mode, even though the
        // strike-through above is skipped for archived notes.
        if (notepadBean.haveState(Data.COMPLETE)) {
            notepadItemHolder.itemLayout.setBackgroundResource(drawableColors[6]);
            notepadItemHolder.titleView.setTextColor(context.getResources().getColor(R.color.text_c3));
            notepadItemHolder.contentView.setTextColor(context.getResources().getColor(R.color.text_c3));
        } else {
            notepadItemHolder.titleView.setTextColor(context.getResources().getColor(R.color.text_c));
            notepadItemHolder.contentView.setTextColor(context.getResources().getColor(R.color.text_c2));
        }

    }

    /**
     * Reloads notes for a keyword and the three filter flags within the current mode, which stays
     * unchanged, so a later refreshCurrent drops the search results.
     */
    public void search(String keyword, boolean picFilter, boolean colorFilter, boolean warnFilter) {
        notes = DataBaseHelper.getInstance()
                .getNotepad(keyword, mode, picFilter, colorFilter, warnFilter);
        groupByDay();
        notifyDataSetChanged();
        emptyView.setImageResource(R.mipmap.search_empty);
        if (notes.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike findChildViewUnder, returns the direct RecyclerView child under the point without
     * descending into nested layouts, or null when there is none.
     */
    @Override
    public View findSwipeViewUnder(float x, float y) {
        return recyclerView.findChildViewUnder(x, y);
    }

    /**
     * getNoteAt maps a header position to the first note of its day, so the header shows that
     * note's getT() formatted by DateFormatter. The itemView tag is set here because getSwipeFlags
     * reads it from header rows too.
     */
    public void bindTitleItem(NotepadItemHolder notepadItemHolder, int pos) {
        notepadItemHolder.itemView.setTag(Integer.valueOf(pos));
        NotepadBean notepadBean = getNoteAt(pos);
        notepadItemHolder.titleView.setText(DateFormatter.formatDate(notepadBean.getT()));
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        return inflateItemHolder(viewGroup, viewType);
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int pos) {
        bindNoteItem((NotepadItemHolder) holder, pos);
    }

    // Positions count one header row per day followed by that day's notes.
    @Override
    public boolean isHeaderPosition(int position) {
        // Adds each section's size plus one for its header until the running total reaches
        // position. For example, with sections of 2 and 3 notes the totals go 3 then 7, so
        // positions 0 and 3 are headers while 1, 2, 4, 5 and 6 are notes.
        if (position == 0) {
            return true;
        }
        int positon = 0;
        for (int i = 0; position > positon; i++) {
            positon += getNoteCountInSection(i) + 1;
            if (position == positon) {
                return true;
            }
        }
        return false;
    }

    /**
     * Note count handed to SectionedAdapter; getDataCount gives the section count.
     */
    @Override
    public int getExtraCount() {
        return notes.size();
    }

    @Override
    public RecyclerView.ViewHolder createHeaderHolder(ViewGroup viewGroup, int viewType) {
        return inflateTitleHolder(viewGroup, viewType);
    }

    @Override
    public void bindHeaderHolder(RecyclerView.ViewHolder holder, int pos) {
        bindTitleItem((NotepadItemHolder) holder, pos);
    }

    public void setMode(int mode) {
        // Reloads notes for the given mode. When mode 8 comes up empty, MainActivity is told
        // through hideDeleteButton.
        notes = DataBaseHelper.getInstance().getNotepad(mode);
        groupByDay();
        this.mode = mode;
        notifyDataSetChanged();
        if (this.mode == Data.RECYCLE) {
            emptyView.setImageResource(R.mipmap.recycle_empty);
        } else {
            emptyView.setImageResource(R.mipmap.archive_empty);
        }
        if (notes.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            if (this.mode == Data.RECYCLE && context instanceof MainActivity) {
                ((MainActivity) context).hideDeleteButton();
            }
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getDataCount() {
        return days.size();
    }


    /**
     * Header rows return 0 and note rows return itemWidth. The cast requires every bound row's
     * itemView to carry an Integer tag, which both bind methods set.
     */
    @Override
    public int getSwipeFlags(RecyclerView.ViewHolder holder) {
        int index = ((Integer) holder.itemView.getTag()).intValue();
        return isHeaderPosition(index) ? 0 : itemWidth;
    }

    // Maps a list position (headers included) to its note; a header maps to the first note of its day.
    public NotepadBean getNoteAt(int index) {
        // Walks the sections until the running total of headers plus notes reaches index. count is
        // then the number of headers at or before it, and index - count is the note's place in
        // notes. For example, with sections of 2 and 3, index 4 gives totals 3 then 7 and count 2,
        // so notes.get(2). Header index 3 stops at total 3 with count 1, so it also gets
        // notes.get(2).
        NotepadBean notepadBean = null;
        if (index == 0) {
            notepadBean = (NotepadBean) notes.get(0);
        } else {
            int pos = 0;
            int count = 0;
            for (int i = 0; index > pos; i++) {
                pos += 1 + getNoteCountInSection(i);
                count = i + 1;
            }
            notepadBean = (NotepadBean) notes.get(index - count);
        }
        return notepadBean;
    }

    /**
     * Returns the size of the day list for section, which must be below days.size().
     */
    public int getNoteCountInSection(int section) {
        Long day = (Long) days.get(section);
        List data = (List) notesByDay.get(day);
        return data.size();
    }

    /**
     * Note rows and header rows both use NotepadItemHolder; only the inflated layout differs.
     */
    public NotepadItemHolder inflateItemHolder(ViewGroup viewGroup, int viewType) {
        return new NotepadItemHolder(this, inflater.inflate(R.layout.item_main_list, viewGroup, false));
    }

    public NotepadItemHolder inflateTitleHolder(ViewGroup viewGroup, int viewType) {
        return new NotepadItemHolder(this, inflater.inflate(R.layout.item_title_time, viewGroup, false));
    }

    public boolean isHomeMode() {
        return mode == 0;
    }

    /**
     * Reloads the list for the current mode through setMode or showHome, then sets the empty image
     * and visibility again. In recycle mode an empty result also reaches hideDeleteButton through
     * setMode.
     */
    public void refreshCurrent() {
        if (mode == Data.ARCHIVE) {
            setMode(Data.ARCHIVE);
            emptyView.setImageResource(R.mipmap.archive_empty);
        } else if (mode == Data.RECYCLE) {
            setMode(Data.RECYCLE);
            emptyView.setImageResource(R.mipmap.recycle_empty);
        } else {
            showHome();
            emptyView.setImageResource(R.mipmap.home_empty);
        }
        if (notes.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads the home list and switches mode to 0.
     */
    public void showHome() {
        notes = DataBaseHelper.getInstance().getNotepadNot(Data.RECYCLE | Data.ARCHIVE);
        groupByDay();
        mode = 0;
        notifyDataSetChanged();
        emptyView.setImageResource(R.mipmap.home_empty);
        if (notes.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    public List getNotes() {
        return notes;
    }

    /**
     * The clicked view's Integer tag gives the position and the view id picks the action. Any id
     * not listed, such as the row's item layout, opens CreateActivity with the note as the "bean"
     * extra.
     */
    @Override
    public void onClick(View view) {
        int index = (Integer) view.getTag();
        NotepadBean notepadBean = getNoteAt(index);
        switch (view.getId()) {
            default:
                Intent intent = new Intent(context, CreateActivity.class);
                intent.putExtra("bean", notepadBean);
                context.startActivity(intent);
                break;

            // The popup highlights the note's stored color, or 0 when none is stored, and
            // ColorPickCallback applies the choice. The context must be an Activity for the window
            // lookup.
            case R.id.left_color:
                ColorPopup colorPopup = new ColorPopup(context);
                if (notepadBean.getColor() != null && !"".equals(notepadBean.getColor())) {
                    colorPopup.highlightItem(notepadBean.getColor());
                } else {
                    colorPopup.highlightItem(0);
                }
                colorPopup.setListener(new ColorPickCallback(this, notepadBean));
                colorPopup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;

            // In archive or recycle mode this button reverts the note: it clears that mode's flag,
            // stamps the update time, saves, and reloads the same list with a toast. At home it
            // asks for confirmation and then moves the note to recycle through
            // MoveToRecycleCallback.
            case R.id.left_delete:
                if (mode == Data.ARCHIVE) {
                    notepadBean.removeState(Data.ARCHIVE);
                    notepadBean.setUpdatetime(System.currentTimeMillis());
                    notepadBean.update();
                    setMode(Data.ARCHIVE);
                    Toast.makeText(context, R.string.revert_note_toast, Toast.LENGTH_LONG)
                            .show();
                } else if (mode == Data.RECYCLE) {
                    notepadBean.removeState(Data.RECYCLE);
                    notepadBean.setUpdatetime(System.currentTimeMillis());
                    notepadBean.update();
                    setMode(Data.RECYCLE);
                    Toast.makeText(context, R.string.revert_note, Toast.LENGTH_LONG)
                            .show();
                } else {
                    ConfirmDialog confirmDialog = new ConfirmDialog(context, R.style.CustomDialog);
                    confirmDialog.setTexts(context.getString(R.string.empty_recycle_bin),
                            context.getString(R.string.empty_recycle_bin_content),
                            context.getString(R.string.delete),
                            context.getString(R.string.wait));
                    confirmDialog.setOnResultListener(new MoveToRecycleCallback(this, notepadBean));
                    confirmDialog.show();
                }
                break;
            // In archive mode, confirming leads to DeleteNoteCallback, which adds Data.RECYCLE; in
            // recycle mode it leads to DropNoteCallback, which calls delete(). At home this button
            // toggles completion with no dialog.
            case R.id.left_complete:
                if (mode == Data.ARCHIVE) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(context, R.style.CustomDialog);
                    confirmDialog.setTexts(context.getString(R.string.delete_note),
                            context.getString(R.string.delete_note_content),
                            context.getString(R.string.delete),
                            context.getString(R.string.wait));
                    confirmDialog.setOnResultListener(new DeleteNoteCallback(this, notepadBean));
                    confirmDialog.show();
                } else if (mode == Data.RECYCLE) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(context, R.style.CustomDialog);
                    confirmDialog.setTexts("", context.getString(R.string.drop_note),
                            context.getString(R.string.delete), context.getString(R.string.wait));
                    confirmDialog.setOnResultListener(new DropNoteCallback(this, notepadBean));
                    confirmDialog.show();
                } else {
                    // For example, a completed note becomes open again, and refreshCurrent redraws
                    // it with its color and without the strike-through.
                    if (notepadBean.haveState(Data.COMPLETE)) {
                        notepadBean.removeState(Data.COMPLETE);
                    } else {
                        notepadBean.addState(Data.COMPLETE);
                    }
                    notepadBean.update();
                    refreshCurrent();
                }

                break;


        }
    }

}
