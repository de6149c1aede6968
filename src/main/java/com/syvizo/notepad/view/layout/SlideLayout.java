/*
 * Overlay menu whose inflated children swing in and out like doors, turning about their left edge
 * on the Y axis. showAll makes the layout visible and starts staggered show animations. Item taps
 * and background taps both run hideAll, whose listener for the last item sets the layout GONE.
 * lastClickTime and minInterval are shared with ThrottledClickListener, so all three entry points
 * throttle one another.
 */
package com.syvizo.notepad.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import android.animation.ObjectAnimator;

import fresh.notes.googleplay.R;

public class SlideLayout extends RelativeLayout implements View.OnClickListener{

    private LinearLayout itemLayout;
    private View background;
    private OnItemClickListener listener;

    /**
     * Item i waits interval*i ms, then rotates for duration ms. With three items the last finishes
     * at 2*100 + 250 = 450 ms.
     */
    private int duration = 250;
    private int interval = 100;

    private ObjectAnimator showItem(View view, int index){
        // The pivot sits at the left edge and vertical middle. A rotationY of 90 shows the item
        // edge-on, and 0 shows it flat.
        view.setPivotX(0);
        view.setPivotY(view.getHeight() / 2);
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotationY", 90f, 0f);
        animator.setStartDelay(interval * index);
        animator.setDuration(duration);
        animator.addListener(new ShowAnimatorListener(this,view));
        animator.start();
        return animator;
    }

    private ObjectAnimator hideItem(View view,final int index){
        view.setPivotX(0);
        view.setPivotY(view.getHeight() / 2);
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotationY", 0f, 90f);
        animator.setStartDelay(interval * index);
        animator.setDuration(duration);
        animator.addListener(new HideAnimatorListener(this,view,index));
        animator.start();
        return animator;
    }

    /**
     * Timestamp of the last accepted tap, and the gap in ms that must pass before another one is
     * accepted.
     */
    long lastClickTime = 0;
    long minInterval = 0;

    /**
     * Read once in init from the inflated layout. HideAnimatorListener compares its index against
     * it to find the last item.
     */
    int childCount;
    public SlideLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_slide, this);
        init();
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_slide, this);
        init();
    }

    public SlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_slide, this);
        init();
    }

    private void init(){
        background = findViewById(R.id.item_background);
        itemLayout = (LinearLayout)findViewById(R.id.item_layout);
        background.setOnClickListener(new ThrottledClickListener(this));
        childCount = itemLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = itemLayout.getChildAt(i);
            // The tag is the child's position, and onClick passes it to the listener.
            v.setTag(i);
            v.setOnClickListener(this);
        }
        // The layout starts hidden until showAll is called.
        setVisibility(View.GONE);
        // Stamped at construction, so a show or tap within minInterval of creating the layout is
        // ignored.
        lastClickTime = System.currentTimeMillis();
        minInterval = duration + (childCount - 1) * interval;
        minInterval = 200;
    }

    /**
     * No throttle of its own: both click paths check lastClickTime before calling it.
     */
    public void hideAll(){
        for (int i = 0; i < childCount; i++) {
            View v = itemLayout.getChildAt(i);
            hideItem(v,i);
        }
    }

    public void showAll(){
        // Example: with minInterval 200, a call 150 ms after the last accepted tap returns early
        // and leaves the layout as it was.
        if (System.currentTimeMillis() - lastClickTime < minInterval){
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // The layout is made visible before the animations start so that each item can draw as it
        // rotates in.
        setVisibility(View.VISIBLE);
        for (int i = 0; i < childCount; i++) {
            View v = itemLayout.getChildAt(i);
            showItem(v,i);
        }
    }

    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - lastClickTime < minInterval){
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // Unboxes the Integer tag set in init.
        int position = (int)v.getTag();
        if (listener != null){
            listener.onItemClick(position);
        }
        // The listener runs before the hide animations begin.
        hideAll();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
