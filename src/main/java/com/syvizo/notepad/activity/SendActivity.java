/*
 * Share screen that binds the NotepadBean from the "bean" extra to a SendView and shows a loading
 * dialog. A SendHandler message is queued to run 2000 ms later. The handler gets this activity,
 * whose sendView and progressDialog fields are package-visible.
 */
package com.syvizo.notepad.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;

import com.syvizo.notepad.database.NotepadBean;
import com.syvizo.notepad.view.layout.SendView;

import fresh.notes.googleplay.R;

/**
 * 分享
 */
public class SendActivity extends AdBaseActivity {

    private NotepadBean bean;
    SendView sendView;
    ProgressDialog progressDialog;
    Handler handler = new SendHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send);
        bean = (NotepadBean) getIntent().getSerializableExtra("bean");
        sendView = (SendView) findViewById(R.id.view_send);
        sendView.bind(bean);
        // The message is queued before the dialog is created, but it cannot run before onCreate
        // returns on this thread, so the dialog already exists when it fires.
        handler.sendEmptyMessageDelayed(0, 2000);
        progressDialog = ProgressDialog.show(this, null, getString(R.string.loading));
    }
}
