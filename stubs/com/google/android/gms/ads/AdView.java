package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the ad service's banner view (not rebuilt here): an empty view that logs each
 * request and never loads an ad.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // No ad is ever loaded, so the banner takes no height.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }

    public void loadAd(AdRequest request) {
        Log.i("AdView", "banner requested, stand-in loads none");
    }
}
