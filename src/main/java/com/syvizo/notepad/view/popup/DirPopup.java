/*
 * Popup listing image folders in a RecyclerView. initViews builds a DirAdapter over the items
 * given to BasePopup. initData then attaches a DirItemClickListener, which reads this popup's
 * listener, items, adapter and selectedIndex.
 */
package com.syvizo.notepad.view.popup;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvizo.notepad.activity.adapter.BaseNoteAdapter;

import fresh.notes.googleplay.R;

import java.util.List;

public class DirPopup extends BasePopup {

    BaseNoteAdapter adapter;
    private RecyclerView recyclerView;

    OnDirSelectListener listener;

    /**
     * Index of the checked row. It starts at the first folder and is updated by
     * DirItemClickListener.
     */
    int selectedIndex = 0;

    public DirPopup(int width, int height, List items,View contentView) {
        super(contentView, width, height,true, items);
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView)findViewById(R.id.id_list_dir);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DirAdapter(this,context,items,R.layout.list_dir_item);
        recyclerView.setAdapter(adapter);
    }

    public void setListener(OnDirSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void setParams(Object... params) {
    }

    @Override
    public void initData() {
        adapter.setClickCallback(new DirItemClickListener(this));
    }

    @Override
    public void initListeners() {

    }
}
