/*
 * Supplies the rows of a home-screen widget list. onDataSetChanged loads notes from
 * DataBaseHelper.getNotepadNot with the RECYCLE and ARCHIVE flags combined and sorts them with
 * NoteTimeComparator. getCount and getViewAt both read that list, which stays null until
 * onDataSetChanged has run. A note row shows its title, content, and picture and reminder icons as
 * they apply. It also carries a fill-in intent that opens CreateActivity with the note. Positions
 * without a note use the empty layout.
 */
package com.syvizo.notepad.activity.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.syvizo.notepad.activity.CreateActivity;
import com.syvizo.notepad.database.Data;
import com.syvizo.notepad.database.DataBaseHelper;
import com.syvizo.notepad.database.NotepadBean;

import fresh.notes.googleplay.R;

import java.util.Collections;
import java.util.List;

class NoteRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    final AppweigetAdapter service;
    /**
     * Null until onDataSetChanged loads it; each reload replaces it completely.
     */
    private List notes;

    NoteRemoteViewsFactory(AppweigetAdapter appweigetAdapter) {
        service = appweigetAdapter;
    }

    private void sortNotes() {
        // Sorts the list in place, in the order given by NotepadBean.sortTime.
        Collections.sort(notes, new NoteTimeComparator(this));
    }

    // at least three rows are shown; missing ones are filled with empty items
    @Override
    public int getCount() {
        Log.v("SampleViewFactory", "[getCount]");
        // 0 notes give 1 row (the empty text), 1 or 2 give 3; from 3 notes on there is
        // one row per note.
        return notes.size() == 0 ? 1 : notes.size() <= 2 ? 3 : notes.size();
    }

    @Override
    public long getItemId(int position) {
        Log.v("SampleViewFactory", "[getItemId]: " + position);
        // Each row's id is its position.
        return position;
    }

    @Override
    public RemoteViews getLoadingView() {
        Log.v("SampleViewFactory", "[getLoadingView]");
        // Returning null lets the widget host use its default loading view.
        return null;
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews remoteViews;
        Log.v("SampleViewFactory", "[getViewAt]: " + position);
        // There are three cases. With no notes, the single row is the empty layout with the
        // empty-desk text. A position past the last note gets a blank empty row. Any other
        // position gets a note row. Example: with 2 notes getCount is 3, so position 2 is a blank
        // row.
        if (notes.size() <= 0) {
            remoteViews = new RemoteViews(service.getPackageName(), R.layout.layout_item_appweiget_empty);
            remoteViews.setTextViewText(R.id.item_text, service.getString(R.string.desk_empty));
        } else if (position >= notes.size()) {
            remoteViews = new RemoteViews(service.getPackageName(), R.layout.layout_item_appweiget_empty);
        } else {
            NotepadBean notepadBean = (NotepadBean) notes.get(position);
            if (notepadBean != null) {
                remoteViews = new RemoteViews(service.getPackageName(), R.layout.layout_item_appweiget);
                String title = notepadBean.getTitle();
                String content = notepadBean.getContent();
                // A note with neither title nor content borrows a label. It uses the image label
                // if the note has PIC, else the reminder label if it has WARN, checked in that
                // order.
                if ((title == null || "".equals(title)) && (content == null || "".equals(content))) {
                    if (notepadBean.haveState(Data.PIC)) {
                        title = service.getString(R.string.image_notepad);
                    } else if (notepadBean.haveState(Data.WARN)) {
                        title = service.getString(R.string.warn_notepad);
                    }
                }
                // Empty title or content views are hidden rather than shown blank.
                if (title == null || "".equals(title)) {
                    remoteViews.setViewVisibility(R.id.item_title, View.GONE);
                } else {
                    remoteViews.setViewVisibility(R.id.item_title, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.item_title, title);
                }
                if (content == null || "".equals(content)) {
                    remoteViews.setViewVisibility(R.id.item_content, View.GONE);
                } else {
                    remoteViews.setViewVisibility(R.id.item_content, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.item_content, content);
                }
                if (notepadBean.haveState(Data.PIC)) {
                    remoteViews.setImageViewResource(R.id.item_pic, R.mipmap.icon_small_pic);
                    remoteViews.setViewVisibility(R.id.item_pic, View.VISIBLE);
                } else {
                    remoteViews.setViewVisibility(R.id.item_pic, View.GONE);
                }
                if (notepadBean.haveState(Data.WARN)) {
                    remoteViews.setImageViewResource(R.id.item_warn, R.mipmap.icon_small_warn);
                    remoteViews.setViewVisibility(R.id.item_warn, View.VISIBLE);
                } else {
                    remoteViews.setViewVisibility(R.id.item_warn, View.GONE);
                }
                // The fill-in intent is merged with the list's pending intent template. It carries
                // the note as the bean extra and CreateActivity's class name as the action.
                Intent intent = new Intent(service.getBaseContext(), CreateActivity.class);
                intent.putExtra("bean", notepadBean);
                intent.setAction(CreateActivity.class.getName());
                remoteViews.setOnClickFillInIntent(R.id.item_layout, intent);
            } else {
                remoteViews = null;
            }
        }
        return remoteViews;
    }

    @Override
    public int getViewTypeCount() {
        Log.v("SampleViewFactory", "[getViewTypeCount]");
        // Two layouts are used: the note row and the empty row.
        return 2;
    }

    @Override
    public boolean hasStableIds() {
        Log.v("SampleViewFactory", "[hasStableIds]");
        return true;
    }

    @Override
    public void onCreate() {
        Log.v("SampleViewFactory", "[onCreate]");
    }

    @Override
    public void onDataSetChanged() {
        Log.v("SampleViewFactory", "[onDataSetChanged]");
        // The two state flags are combined with bitwise OR into one argument.
        notes = DataBaseHelper.getInstance().getNotepadNot(Data.RECYCLE | Data.ARCHIVE);
        sortNotes();
    }

    @Override
    public void onDestroy() {
        Log.v("SampleViewFactory", "[onDestroy]");
    }
}
