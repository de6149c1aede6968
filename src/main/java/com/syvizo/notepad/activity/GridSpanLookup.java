package com.syvizo.notepad.activity;

import android.support.v7.widget.az;
import android.support.v7.widget.bc;

class GridSpanLookup extends bc {
    final CreateActivity activity;
    final az layoutManager;

    GridSpanLookup(CreateActivity activity, az layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    /**
     * Header and footer positions return layoutManager.b(). Every other position, an image,
     * returns 1.
     */
    @Override
    public int a(int position) {
        if (activity.imageAdapter.isHeader(position)) {
            // header占满宽度
            return layoutManager.b();
        }
        if (activity.imageAdapter.isFooter(position)) {
            // footer占满宽度
            return layoutManager.b();
        }
        // 图片gridview展示方式
        return 1;
    }
}
