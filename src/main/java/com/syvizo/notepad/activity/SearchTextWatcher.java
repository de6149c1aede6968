/*
 * Forwards each finished edit of the search box, with the activity's current picture, color and
 * warning filters, to the activity's content fragment.
 */
package com.syvizo.notepad.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reruns the search with the three filters each time the search text changes.
 */
class SearchTextWatcher implements TextWatcher {
    final MainActivity activity;

    SearchTextWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The filters are read from the activity on every change, so the next keystroke uses
        // whatever they are at that moment.
        activity.contentFragment.search(s.toString(), activity.picFilter, activity.colorFilter,
                activity.warnFilter);
    }
}
