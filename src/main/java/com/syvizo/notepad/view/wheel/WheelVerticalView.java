/*
 * A concrete AbstractWheel that adds nothing; the one-argument constructor passes null attributes
 * so the wheel can be created from code.
 */
package com.syvizo.notepad.view.wheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Vertical wheel used in the dialog_time layout.
 */
public class WheelVerticalView extends AbstractWheel {

    public WheelVerticalView(Context context) {
        this(context, null);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
