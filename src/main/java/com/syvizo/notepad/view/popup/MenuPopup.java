/*
 * Dropdown menu built from an array of labels. setup measures every label with a text view's paint
 * and sizes the popup to the widest one. It then adds one inflated text row per label, tagged with
 * its index. A tap reports the index and label to OnMenuItemListener and dismisses the popup.
 */
package com.syvizo.notepad.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syvizo.notepad.core.DisplayUtils;
import com.rey.material.widget.TextView;

import fresh.notes.googleplay.R;

public class MenuPopup extends PopupWindow implements View.OnClickListener{

    private Context context;
    private View contentView;
    private LinearLayout menuLayout = null;
    private OnMenuItemListener listener = null;

    private String[] items;

    public MenuPopup(Context context,String[] items) {
        super(context);
        // The width is replaced in setup by the measured value, and only the height stays
        // wrap-content.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.menu_layout, null);
        menuLayout = (LinearLayout)contentView.findViewById(R.id.menu_layout);
        setContentView(contentView);
        this.items = items;
        setup();
    }

    /**
     * 设置参数
     */
    private void setup(){
        setClippingEnabled(false);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        int maxLength = 0;
        // Nine of these paddings are added to the widest label. If 5 dp converts to 10 px, a 100
        // px label gives 100 + 10*9 = 190 px.
        int padding = DisplayUtils.dip.toPx(5.0F);

        TextView tempTV = new TextView(this.context);
        Paint paint = tempTV.getPaint();

        for (int i = 0; i < items.length; i++) {
            if (paint.measureText(items[i]) > maxLength){
                // The int cast drops the fraction, so a label measuring 99.7 px counts as 99.
                maxLength = (int) paint.measureText(items[i]);
            }
        }

        setWidth(maxLength + padding * 9);

        for (int i = 0; i < items.length; i++) {
            TextView tv = (TextView)LayoutInflater.from(this.context).inflate(R.layout.item_menu, null);
            tv.setText(items[i]);
            tv.setOnClickListener(this);
            // The tag index lets onClick pick items[position] as the reported title.
            tv.setTag(i);
            menuLayout.addView(tv);
        }
    }

    public void setListener(OnMenuItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (listener != null){
            listener.onMenuItemClick(position,items[position]);
        }
        dismiss();
    }
}
