/*
 * Dismisses the recycle notice banner on tap. It saves recycle_toast as false with a synchronous
 * commit, so MainFragment.updateEmptyState no longer shows the banner.
 */
package com.syvizo.notepad.activity.main;

import android.view.View;

import com.syvizo.notepad.util.PrefsUtil;

class RecycleToastClickListener implements View.OnClickListener {

    final MainFragment fragment;

    RecycleToastClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.topBanner.setVisibility(View.GONE);
        PrefsUtil.getPreferences(fragment.getActivity()).edit().putBoolean("recycle_toast", false).commit();
    }
}
