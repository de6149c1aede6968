/*
 * Lets swipe handling ask its host list which row or swipeable view lies under a touch point, map
 * a view to its holder, and read swipe flags.
 */
package com.syvizo.notepad.activity.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface SwipeCallbacks {
    int getSwipeFlags(RecyclerView.ViewHolder viewHolder);
    View findChildViewUnder(float x, float y);
    RecyclerView.ViewHolder getViewHolder(View childView);
    View findSwipeViewUnder(float x, float y);
}
