package com.syvizo.notepad.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.syvizo.notepad.util.ImageExporter;

import fresh.notes.googleplay.R;

/**
 * Handles the two export steps: what 0 starts the image export, and what 1 shares the exported
 * path, which arrives as a String in obj.
 */
class SendHandler extends Handler {

	final SendActivity activity;

	SendHandler(SendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			new ImageExporter().exportImage(activity, this.activity.sendView,
					this.activity.handler);
		}
		if (msg.what == 1) {
			// Duration 1 is Toast.LENGTH_LONG.
			Toast.makeText(activity, (String) msg.obj, 1).show();

			Uri uri = Uri.parse((String) msg.obj);
			Intent sendIntent = new Intent();
			sendIntent.setAction("android.intent.action.SEND");
			sendIntent.putExtra("android.intent.extra.STREAM", uri);
			sendIntent.setType("image/jpeg");
			// Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, so the chosen app can read the stream.
			sendIntent.addFlags(1);
			activity.startActivity(Intent.createChooser(sendIntent,
					this.activity.getString(R.string.send_content)));
			// The chooser is started before the dialog is dismissed and the activity finishes.
			activity.progressDialog.dismiss();
			activity.finish();
		}
	}
}
