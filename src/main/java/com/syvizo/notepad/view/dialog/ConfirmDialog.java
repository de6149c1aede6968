/*
 * Confirmation dialog laid out from dialog_custom. setTexts fills the title, content and button
 * labels and then refreshes the views. Cancel only dismisses the dialog, while commit passes the
 * clicked view to the optional listener and then dismisses.
 */
package com.syvizo.notepad.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import fresh.notes.googleplay.R;

/**
 * 
 * @description 对话框
 * @project NotePad
 *
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

	private TextView commitView;
	private TextView cancelView;
	private TextView contentView;
	private TextView titleView;
	//(title,content,ok,cancel)
	private String title, content, commitText, cancelText;

	private OnConfirmListener resultListener;

	public ConfirmDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.dialog_custom);
		initViews();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.item_title);
		contentView = (TextView) findViewById(R.id.item_content);
		cancelView = (TextView) findViewById(R.id.item_cancel);
		commitView = (TextView) findViewById(R.id.item_commit);
		cancelView.setOnClickListener(new DismissClickListener(this));
	}

	private void updateViews() {
		if (title != null) {
			titleView.setText(title);
		} else {
			titleView.setVisibility(View.GONE);
		}
		// A null content shows as empty text instead of leaving the layout's text.
		contentView.setText(content == null ? "" : content);
		if (commitText != null) {
			commitView.setText(commitText);
		}
		if (cancelText != null) {
			cancelView.setText(cancelText);
		}
		// The commit handler is attached only here, so before setTexts is called a commit tap does
		// nothing.
		commitView.setOnClickListener(this);
	}

	public void setOnResultListener(OnConfirmListener listener) {
		this.resultListener = listener;
	}

	public void setTexts(String... texts) {
		// The cases fall through deliberately. For example, ("Delete", "Sure?") sets the content
		// and then the title, while the button labels keep the layout's text. With no arguments
		// nothing is set, and the title view is hidden.
		switch (texts.length) {
		case 4:
			cancelText = texts[3];
		case 3:
			commitText = texts[2];
		case 2:
			content = texts[1];
		case 1:
			title = texts[0];
		}
		updateViews();
	}

	@Override
	public void onClick(View v) {
		if (resultListener != null) {
			resultListener.onConfirm(v);
		}
		dismiss();
	}

}
