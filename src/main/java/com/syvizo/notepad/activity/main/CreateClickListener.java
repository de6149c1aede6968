/*
 * Attached by MainFragment to its create button; opens CreateActivity from the fragment's activity
 * with no extras.
 */
package com.syvizo.notepad.activity.main;

import android.content.Intent;
import android.view.View;

import com.syvizo.notepad.activity.CreateActivity;

class CreateClickListener implements View.OnClickListener {

    final MainFragment fragment;

    CreateClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getActivity(), CreateActivity.class));
    }
}
