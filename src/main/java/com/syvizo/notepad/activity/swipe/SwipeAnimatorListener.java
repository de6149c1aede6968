/*
 * Resets a SwipeItemTouchListener's animation state when its animator stops. Both end and cancel
 * clear the owner's current animator reference. On end, the swiped row's holder and view are
 * released only if the owner reports the swipe complete, so an unfinished swipe keeps its row for
 * a later animation.
 */
package com.syvizo.notepad.activity.swipe;

import android.animation.Animator;
import android.util.Log;

class SwipeAnimatorListener implements Animator.AnimatorListener {

    final SwipeItemTouchListener owner;

    SwipeAnimatorListener(SwipeItemTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.currentAnimator = null;
        if (owner.isSwipeComplete()) {
            owner.swipedViewHolder = null;
            owner.swipedView = null;
        }
        Log.d("ItemSwipeHelper","onAnimationEnd");
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        owner.currentAnimator = null;
        Log.d("ItemSwipeHelper","onAnimationCancel");
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
