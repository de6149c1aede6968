package com.syvizo.notepad.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.syvizo.notepad.core.AppContext;

import fresh.notes.googleplay.R;

/**
 * 关于: shows the app's name and version; the back control closes it.
 */
public class AboutusActivity extends AdBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        ((TextView) findViewById(R.id.item_text)).setText(AppContext.getVersionName());
    }
}
