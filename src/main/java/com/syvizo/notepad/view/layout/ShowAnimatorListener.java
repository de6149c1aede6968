/*
 * Animator listener that sets a slide-menu item visible when its unfold rotation starts. It has no
 * end action because the item stays shown.
 */
package com.syvizo.notepad.view.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowAnimatorListener extends AnimatorListenerAdapter{

    final SlideLayout layout;
    final View view;

    ShowAnimatorListener(SlideLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.setVisibility(View.VISIBLE);
    }
}
