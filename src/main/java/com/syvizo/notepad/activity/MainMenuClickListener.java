package com.syvizo.notepad.activity;

import android.view.View;

class MainMenuClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored. Whether show() runs depends only on interstitialAd.isLoaded().
        if (this.activity.interstitialAd.isLoaded()) {
            this.activity.interstitialAd.show();
        }
    }
}
