/*
 * Renders one note into a fixed inflated layout: its title, its content, a formatted reminder time
 * and any attached images. Each constructor inflates the layout into this view, looks up the child
 * views once and applies the application's shared typeface. bind then fills each part from a
 * NotepadBean, or hides that part. Images are decoded from a content uri or a file path into
 * ImageViews created for each bind.
 */
package com.syvizo.notepad.view.layout;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvizo.notepad.application.NotepadApplication;
import com.syvizo.notepad.database.ImageBean;
import com.syvizo.notepad.database.NotepadBean;

import fresh.notes.googleplay.R;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SendView extends LinearLayout{

    private Context context;

    private LinearLayout imageContainer;
    private LinearLayout warnContainer;
    private TextView titleView;
    private TextView contentView;
    private TextView textView;
    /**
     * The pattern gives the day, the English month abbreviation, the year, then 24-hour time after
     * a comma. The locale is fixed to English so month names don't follow the device language.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy,HH:mm", Locale.ENGLISH);

    public SendView(Context context) {
        super(context);
        // Inflating with this as the root adds the layout's views as children, so initViews'
        // findViewById lookups must come after it.
        LayoutInflater.from(context).inflate(R.layout.view_send, this);
        this.context = context;
        initViews();
    }

    public SendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_send, this);
        this.context = context;
        initViews();
    }

    private Bitmap decodeBitmap(String path){
        // A camera shot is stored as a content uri and read through the content resolver; any
        // other path is a file. Null if it cannot be decoded, and the ImageView then shows nothing.
        Uri uri = Uri.parse(path);
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return null;
            }
        }
        Bitmap bm = BitmapFactory.decodeFile(path);
        return bm;
    }

    private void initViews(){
        imageContainer = (LinearLayout)findViewById(R.id.item_image);
        warnContainer = (LinearLayout)findViewById(R.id.item_warn);
        titleView = (TextView)findViewById(R.id.item_title);
        contentView = (TextView)findViewById(R.id.item_content);
        textView = (TextView)findViewById(R.id.item_text);

        // The typeface comes from the application singleton, so every SendView shares the same
        // instance.
        Typeface typeface = NotepadApplication.getInstance().getTypeface();

        titleView.setTypeface(typeface);
        contentView.setTypeface(typeface);
        textView.setTypeface(typeface);
    }

    /**
     * 绑定数据
     */
    public void bind(NotepadBean item){
        // Each part sets its own visibility in both branches, so binding a reused view hides a
        // title, content or reminder the earlier note had and this one lacks.
        List<ImageBean> images = item.getImages();
        String title = item.getTitle();
        String content = item.getContent();
        Long warnTime = item.getWarntime();

        if (title != null && !"".equals(title)){
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        }else{
            titleView.setVisibility(GONE);
        }

        if (content != null && !"".equals(content)){
            contentView.setText(content);
            contentView.setVisibility(VISIBLE);
        }else{
            contentView.setVisibility(GONE);
        }

        // A null or zero warn time means no reminder. Any other value is read as epoch
        // milliseconds by Date and shown in the reminder row.
        if (warnTime != null && !warnTime.equals(new Long(0))){
            Date d = new Date(warnTime);
            textView.setText(dateFormat.format(d));
            warnContainer.setVisibility(VISIBLE);
        }else{
            warnContainer.setVisibility(GONE);
        }

        // Cleared first so that binding again does not stack images from an earlier note.
        imageContainer.removeAllViews();

        // Each image gets a full-width ImageView whose height wraps the bitmap, and it is decoded
        // on the calling thread during bind.
        if (images != null && images.size() != 0){
            for (int i = 0; i < images.size(); i++) {
                ImageView iv = new ImageView(context);
                iv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setImageBitmap(decodeBitmap(images.get(i).getUrl()));
                imageContainer.addView(iv);
            }
        }
    }
}
