/*
 * Base for screens that may hold a banner AdView. On top of BaseActivity it adds a shared
 * font-scale adjustment, page analytics through TCAgent and a few view helpers. onCreate applies
 * the static FontScaler before super.onCreate, so the rewritten scaledDensity is in place before
 * subclasses inflate their layouts. onConfigurationChanged repeats that for the new configuration.
 * Every onResume calls loadAd, which hides the banner when the paid flag is set and otherwise
 * requests an ad. TCAgent page start and end are paired in onCreate and onDestroy, and pause and
 * resume in the matching lifecycle calls.
 */
package com.syvizo.notepad.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.syvizo.notepad.util.Logger;
import com.tendcloud.tenddata.TCAgent;

import fresh.notes.googleplay.R;

import java.lang.reflect.Field;

public abstract class AdBaseActivity extends BaseActivity {
    Context context;

    /**
     * One FontScaler is shared by every subclass instance, so the base density it records on the
     * first screen also applies to later screens.
     */
    public static final FontScaler fontScaler = new FontScaler();

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        fontScaler.applyScaleForConfig(context, newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        fontScaler.applyScale(context);
        super.onCreate(savedInstanceState);
        // 取消全屏
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Clears only the fullscreen bit and leaves the other window flags as they are.
        params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
        // 页面统计
        TCAgent.onPageStart(this, getClass().getName());
    }

    @Override
    protected void onDestroy() {
        TCAgent.onPageEnd(this, getClass().getName());
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onResume(this);
        loadAd();
    }

    /**
     * 返回页面
     */
    public void back(View view) {
        finish();
    }

    public void none(View view) {
    }

    /**
     * 加载广告
     */
    protected void loadAd() {
        // Layouts without R.id.adView give null here, and then the method does nothing.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        if (mAdView != null) {
            if (this.isAdFree()) {
                mAdView.setVisibility(View.GONE);
            } else {
                mAdView.loadAd(new AdRequest.Builder().build());
            }
        }

    }

    /**
     * 返回是否已付费去广告
     */
    protected boolean isAdFree() {
        // Mode 0 is private mode. The flag defaults to false, so ads are requested until isPayed
        // is stored as true.
        SharedPreferences preference = getSharedPreferences("noad_pay_info", 0);
        boolean isPayed = preference.getBoolean("isPayed", false);
        Logger.debug("TAG", "Loaded data: isPayed = " + isPayed);
        return isPayed;
    }

    /**
     * 返回状态栏的高度
     */
    protected int getStatusBarHeight() {
        int statusBarHeight;
        try {
            // Reads the internal status_bar_height dimension id by reflection. Any failure along
            // the way goes to the catch branch.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback: the top edge of the window's visible display frame is used as the height.
            Rect frame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
        }
        return statusBarHeight;
    }

}
