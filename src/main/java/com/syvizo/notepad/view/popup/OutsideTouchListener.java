/*
 * Touch interceptor that dismisses a BasePopup when a touch lands outside its window, and consumes
 * that touch. Any other touch returns false and is handled as usual.
 */
package com.syvizo.notepad.view.popup;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener {

    final BasePopup popup;

    OutsideTouchListener(BasePopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumed = false;
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE){
            popup.dismiss();
            consumed = true;
        }
        return consumed;
    }
}
