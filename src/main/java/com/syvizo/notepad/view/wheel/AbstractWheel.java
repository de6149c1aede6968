package com.syvizo.notepad.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.syvizo.notepad.view.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrollable wheel of adapter items, drawn by a platform NumberPicker child. Every change of the
 * current item is passed to the changing listeners.
 */
public abstract class AbstractWheel extends FrameLayout {
    private final NumberPicker picker;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private boolean cyclic;

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new NumberPicker(context);
        // Keeps the picker's text field from taking focus and opening the keyboard.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                notifyChangingListeners(oldVal, newVal);
            }
        });
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Shows the adapter's items. The current index is kept if still in the list, else wrapped
     * (index % count, as the picker dialog reads it) on a cyclic wheel and clamped to the last
     * item otherwise, without notifying the listeners.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        String[] labels = new String[adapter.getItemsCount()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = adapter.getItemText(i).toString();
        }
        int value = picker.getValue();
        // Displayed values are cleared first so a shorter list never meets a larger max value.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setWrapSelectorWheel(cyclic);
        if (cyclic) {
            picker.setValue(value % labels.length);
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        picker.setWrapSelectorWheel(cyclic);
    }

    /**
     * Selects item index and notifies the listeners if the current item changed.
     */
    public void setCurrentItem(int index) {
        int oldValue = picker.getValue();
        picker.setValue(index);
        if (picker.getValue() != oldValue) {
            notifyChangingListeners(oldValue, picker.getValue());
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }
}
