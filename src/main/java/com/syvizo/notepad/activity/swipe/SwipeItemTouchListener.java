package com.syvizo.notepad.activity.swipe;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Slides a row's content left on a sideways drag to uncover the buttons past its right edge. A
 * release opens the row or springs it back, and touching another row closes the open one.
 */
public class SwipeItemTouchListener implements RecyclerView.OnItemTouchListener,
        RecyclerView.OnChildAttachStateChangeListener {
    private final SwipeCallbacks callbacks;
    private final int touchSlop;
    private float downX;
    private float downY;
    // The view under the last down event, or null when that row cannot swipe.
    private View candidateView;
    private boolean swiping;
    private float startTranslation;
    private float openDistance;

    Animator currentAnimator;
    RecyclerView.ViewHolder swipedViewHolder;
    View swipedView;

    public SwipeItemTouchListener(Context context, SwipeCallbacks callbacks) {
        this.callbacks = callbacks;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = e.getX();
                downY = e.getY();
                swiping = false;
                candidateView = null;
                View child = callbacks.findChildViewUnder(downX, downY);
                if (swipedView != null && child != swipedView) {
                    // Another row is touched while one is open: close it and consume this touch.
                    animateTo(swipedView, 0);
                    return true;
                }
                View swipeView = callbacks.findSwipeViewUnder(downX, downY);
                if (child != null && swipeView != null
                        && callbacks.getSwipeFlags(callbacks.getViewHolder(swipeView)) != 0) {
                    candidateView = child;
                }
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (candidateView == null || rv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    return false;
                }
                float dx = Math.abs(e.getX() - downX);
                float dy = Math.abs(e.getY() - downY);
                if (dx > touchSlop && dx > dy) {
                    startSwipe(candidateView, e);
                    return true;
                }
                return false;
            }
            default:
                candidateView = null;
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        // Touches consumed only to close an open row arrive here with swiping false.
        if (!swiping) {
            return;
        }
        float translation = Math.max(-openDistance, Math.min(0, startTranslation + e.getX() - downX));
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                swipedView.setTranslationX(translation);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                candidateView = null;
                animateTo(swipedView, -translation > openDistance / 2 ? -openDistance : 0);
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public void onChildViewAttachedToWindow(View view) {

    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // A row that leaves the list (scrolled away or reloaded) closes, so its view is never
        // bound open to another note.
        if (swipedViewHolder != null && swipedViewHolder.itemView == view) {
            if (currentAnimator != null) {
                currentAnimator.cancel();
            }
            swipedView.setTranslationX(0);
            swiping = false;
            swipedView = null;
            swipedViewHolder = null;
        }
    }

    private void startSwipe(View view, MotionEvent e) {
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        swiping = true;
        swipedView = view;
        swipedViewHolder = callbacks.getViewHolder(callbacks.findSwipeViewUnder(downX, downY));
        // The strip is wider than its parent by the width of the buttons it hides.
        openDistance = view.getWidth() - ((View) view.getParent()).getWidth();
        startTranslation = view.getTranslationX();
        // Measure from here so the row does not jump by the touch slop.
        downX = e.getX();
    }

    private void animateTo(View view, float translation) {
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", translation);
        animator.addListener(new SwipeAnimatorListener(this));
        currentAnimator = animator;
        animator.start();
    }

    boolean isSwipeComplete() {
        return swipedView == null || swipedView.getTranslationX() == 0;
    }
}
