package com.syvizo.notepad.view.layout;

import android.view.View;

/**
 * Listener passed from showItem. It makes its item visible.
 */
class ShowAnimatorListener extends com.a.a.c{

    final SlideLayout layout;
    final View view;

    ShowAnimatorListener(SlideLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void a(com.a.a.a animation) {
        super.a(animation);
        view.setVisibility(View.VISIBLE);
    }
}
