/*
 * Serves a fixed array as wheel items: the count is the array length and item i is its string. The
 * context is not kept.
 */
package com.syvizo.notepad.view.wheel.adapters;

import android.content.Context;

/**
 * Wheel items taken from a string array.
 */
public class ArrayWheelAdapter implements WheelViewAdapter {
    private final String[] items;

    public ArrayWheelAdapter(Context context, String[] items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        return items[index];
    }
}
