package com.syvizo.notepad.view.wheel.adapters;

/**
 * Items of a wheel: how many there are and the label of each.
 */
public interface WheelViewAdapter {
    int getItemsCount();

    CharSequence getItemText(int index);
}
