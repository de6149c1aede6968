/*
 * Full-screen popup with a dimmed backdrop for picking one of six colour swatches from an inflated
 * layout. setup tags each swatch with its index and listens for taps. A tap reports that index to
 * OnColorSelectListener and dismisses the popup. highlightItem marks a swatch by index, given
 * either as an int or as a numeric string.
 */
package com.syvizo.notepad.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import fresh.notes.googleplay.R;

public class ColorPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View contentView;
    private LinearLayout colorLayout;
    private OnColorSelectListener listener = null;

    public ColorPopup(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_select_color, null);
        colorLayout = (LinearLayout)contentView.findViewById(R.id.item_layout);
        setContentView(contentView);
        setup();
    }

    /**
     * 设置参数
     */
    private void setup(){
        setClippingEnabled(false);
        setFocusable(true);
        // ColorDrawable takes ARGB, so this is a partly transparent black covering the screen
        // behind the swatches.
        setBackgroundDrawable(new ColorDrawable(0xB0000000));

        // Needs at least six children in item_layout, each of them an ImageView.
        for (int i = 0; i < 6; i++) {
            ImageView iv = (ImageView)colorLayout.getChildAt(i);
            iv.setTag(i);
            iv.setOnClickListener(this);
        }
    }

    public void highlightItem(int id){
        ImageView iv = (ImageView)colorLayout.getChildAt(id);
        iv.setImageResource(R.drawable.select_color);
    }

    /**
     * Example: "3" highlights the fourth swatch, while "red" fails to parse and returns with every
     * swatch unchanged.
     */
    public void highlightItem(String id){
        int idInt = 0;
        try{
            idInt = Integer.valueOf(id);
        }catch(NumberFormatException ex){
            return;
        }
        ImageView iv = (ImageView)colorLayout.getChildAt(idInt);
        iv.setImageResource(R.drawable.select_color);
    }

    public void setListener(OnColorSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The tag is the swatch index set in setup.
        int position = (int) v.getTag();
        if (listener != null){
            listener.onColorSelected(position);
        }
        dismiss();
    }
}
