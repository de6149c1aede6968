/*
 * Turns the note adapter off while its RecyclerView is being dragged or is settling, and turns it
 * back on when scrolling stops.
 */
package com.syvizo.notepad.activity.swipe;

import android.support.v7.widget.RecyclerView;

import com.syvizo.notepad.activity.adapter.BaseNoteAdapter;

public class SwipeScrollListener extends RecyclerView.OnScrollListener {
    private BaseNoteAdapter adapter;
    private boolean disableWhileDragging = true;
    private boolean disableWhileSettling = true;

    public SwipeScrollListener(BaseNoteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_SETTLING:
            {
                // Both flags start true and nothing here changes them.
                if(disableWhileSettling) {
                    adapter.setEnabled(false);
                } else {
                    adapter.setEnabled(true);
                }
                break;
            }
            // Idle re-enables the adapter and calls notifyDataSetChanged, so every visible row is
            // rebound after scrolling stops.
            case RecyclerView.SCROLL_STATE_IDLE:
            {
                adapter.setEnabled(true);
                adapter.notifyDataSetChanged();
                break;
            }
            // Dragging means a finger is moving the list; settling means the list keeps moving
            // after a fling or scroll call, with no touch.
            case RecyclerView.SCROLL_STATE_DRAGGING:
            {
                if(disableWhileDragging) {
                    adapter.setEnabled(false);
                } else {
                    adapter.setEnabled(true);
                }
                break;
            }
        }
    }
}
