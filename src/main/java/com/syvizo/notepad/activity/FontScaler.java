/*
 * Rewrites the display metrics' scaledDensity so that text size stops tracking the system
 * font-scale setting. The first applyScale records the scaledDensity it finds as baseDensity.
 * Later calls divide that base by the current fontScale and write the result back when it differs
 * from the stored scale. applyScaleForConfig does the same from a new Configuration and does
 * nothing until applyScale has set a base.
 */
package com.syvizo.notepad.activity;

import android.content.Context;
import android.content.res.Configuration;

public class FontScaler {
    private float baseDensity = 0f;
    private float scale = 0f;

    public final float getScale() {
        return scale;
    }

    void applyScale(Context context) {
        if (baseDensity == 0f) {
            baseDensity = context.getResources().getDisplayMetrics().scaledDensity;
        }
        if (baseDensity > 0) {
            try {
                // Example: a baseDensity of 3.0 with fontScale 1.5 gives 2.0, which replaces
                // scaledDensity. With fontScale 1.0 the result equals baseDensity, and only the
                // scale field is updated.
                float currentScale = baseDensity / context.getResources().getConfiguration().fontScale;
                if (baseDensity == currentScale) {
                    scale = baseDensity;
                } else if (currentScale != scale) {
                    scale = currentScale;
                    context.getResources().getDisplayMetrics().scaledDensity = scale;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    void applyScaleForConfig(Context context, Configuration newConfig) {
        if (baseDensity > 0) {
            try {
                float currentScale = baseDensity / newConfig.fontScale;
                if (currentScale != scale) {
                    scale = currentScale;
                    context.getResources().getDisplayMetrics().scaledDensity = scale;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
