/*
 * Base for popups built from an existing content view. The constructor stores the view, its
 * context and an optional item list, hands any extra params to setParams, and dismisses the popup
 * on outside touches. It then calls initViews, initData and initListeners in that order.
 */
package com.syvizo.notepad.view.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

public abstract class BasePopup extends PopupWindow {

    protected View contentView;
    protected Context context;

    protected List items;

    public BasePopup(View contentView, int width, int height, boolean focusable, List items) {
        // An empty params array means setParams is skipped.
        this(contentView,width,height,focusable,items,new Object[0]);
    }

    public BasePopup(View contentView, int width, int height, boolean focusable, List items, Object... params) {
        super(contentView, width, height,focusable);
        this.contentView = contentView;
        context = contentView.getContext();

        //设置数据
        if (items != null){
            this.items = items;
        }

        if (params != null && params.length > 0){
            setParams(params);
        }

        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setOutsideTouchable(true);
        setTouchInterceptor(new OutsideTouchListener(this));

        // These hooks run inside the superclass constructor, before any subclass field
        // initializers. Values a subclass assigns here must not also have initializers, or they
        // would be overwritten.
        initViews();
        initData();
        initListeners();
    }

    public View findViewById(int id){
        return contentView.findViewById(id);
    }

    public abstract void initViews();
    protected abstract void setParams(Object... params);
    public abstract void initData();

    public abstract void initListeners();
}
