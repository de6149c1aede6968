package com.syvizo.notepad.view.layout;

import android.view.View;

/**
 * Listener passed from hideItem. It hides its item, and the one for the last index also hides the
 * layout.
 */
class HideAnimatorListener extends com.a.a.c{

    final SlideLayout layout;
    final View view;
    final int index;

    HideAnimatorListener(SlideLayout layout, View view, int index) {
        this.layout = layout;
        this.view = view;
        this.index = index;
    }

    @Override
    public void a(com.a.a.a animation) {
        super.a(animation);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(com.a.a.a animation) {
        super.b(animation);
        view.setVisibility(View.INVISIBLE);
        // Only index childCount - 1 sets the whole layout GONE. Any other index leaves it visible.
        if (index == layout.childCount - 1){
            layout.setVisibility(View.GONE);
        }
    }
}
