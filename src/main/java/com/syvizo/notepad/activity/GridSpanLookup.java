/*
 * Lets CreateActivity's grid put the image adapter's header and footer on rows of their own, while
 * images fill single cells. The adapter decides which positions those are.
 */
package com.syvizo.notepad.activity;

import android.support.v7.widget.GridLayoutManager;

class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final CreateActivity activity;
    final GridLayoutManager layoutManager;

    GridSpanLookup(CreateActivity activity, GridLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    /**
     * Header and footer positions return layoutManager.getSpanCount(). Every other position, an image,
     * returns 1.
     */
    @Override
    public int getSpanSize(int position) {
        // The header is checked before the footer. Either one gets the whole row.
        if (activity.imageAdapter.isHeaderPosition(position)) {
            // header占满宽度
            return layoutManager.getSpanCount();
        }
        if (activity.imageAdapter.isFooterPosition(position)) {
            // footer占满宽度
            return layoutManager.getSpanCount();
        }
        // 图片gridview展示方式
        return 1;
    }
}
