/*
 * Background tap handler for SlideLayout that hides all items. It reads and stamps the layout's
 * lastClickTime, so background and item taps are throttled together.
 */
package com.syvizo.notepad.view.layout;

import android.view.View;

class ThrottledClickListener implements View.OnClickListener{

    final SlideLayout layout;

    ThrottledClickListener(SlideLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - layout.lastClickTime < layout.minInterval){
            return;
        }
        layout.lastClickTime = System.currentTimeMillis();
        layout.hideAll();
    }
}
