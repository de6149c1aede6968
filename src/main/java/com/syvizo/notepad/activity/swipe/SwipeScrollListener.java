package com.syvizo.notepad.activity.swipe;

import android.support.v7.widget.RecyclerView;

import com.syvizo.notepad.activity.adapter.BaseNoteAdapter;

/**
 * Disables the adapter while the list is dragged or settling, and re-enables it once scrolling is
 * idle.
 */
public class SwipeScrollListener extends RecyclerView.OnScrollListener {
    private BaseNoteAdapter adapter;
    private boolean leftSwipeEnabled = true;
    private boolean rightSwipeEnabled = true;

    public SwipeScrollListener(BaseNoteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 0, 1 and 2 are RecyclerView's SCROLL_STATE_IDLE, DRAGGING and SETTLING.
        switch (newState) {
            case 2: // settling
            {
                // Settling checks the right flag and dragging the left. Both start true and
                // nothing here changes them.
                if(rightSwipeEnabled) {
                    adapter.setEnabled(false);
                } else {
                    adapter.setEnabled(true);
                }
                break;
            }
            case 0: // idle
            {
                adapter.setEnabled(true);
                // Runs after re-enabling, once per change to idle.
                adapter.notifyDataSetChanged();
                break;
            }
            case 1: // dragging
            {
                if(leftSwipeEnabled) {
                    adapter.setEnabled(false);
                } else {
                    adapter.setEnabled(true);
                }
                break;
            }
        }
    }
}
