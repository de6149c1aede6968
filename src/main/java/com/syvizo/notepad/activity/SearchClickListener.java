/*
 * Forwards clicks to MainActivity.search and passes the clicked view along.
 */
package com.syvizo.notepad.activity;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final MainActivity activity;

    SearchClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.search(v);
    }
}
