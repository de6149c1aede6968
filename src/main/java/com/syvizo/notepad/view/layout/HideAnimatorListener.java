/*
 * Handles the end of the fold-away animation for one slide-menu item. When the rotation starts,
 * the item is made visible, and when it ends, the item becomes invisible.
 */
package com.syvizo.notepad.view.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideAnimatorListener extends AnimatorListenerAdapter{

    final SlideLayout layout;
    final View view;
    final int index;

    HideAnimatorListener(SlideLayout layout, View view, int index) {
        this.layout = layout;
        this.view = view;
        this.index = index;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.INVISIBLE);
        // Item i starts interval*i ms late with the same duration, so the last index ends last and
        // then collapses the whole layout.
        if (index == layout.childCount - 1){
            layout.setVisibility(View.GONE);
        }
    }
}
