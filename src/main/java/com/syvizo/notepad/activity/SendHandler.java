/*
 * Drives sharing of an exported image on the handler's thread. Message 0 asks ImageExporter to
 * export the activity's sendView and hands it the activity's handler. Message 1 carries the result
 * as a URI string. That string is shown in a toast and sent through a chooser as an image/jpeg
 * stream. The progress dialog is then dismissed and the activity finished.
 */
package com.syvizo.notepad.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.syvizo.notepad.util.ImageExporter;

import fresh.notes.googleplay.R;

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
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG).show();

			Uri uri = Uri.parse((String) msg.obj);
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
			sendIntent.setType("image/jpeg");
			// The chosen app may read the stream.
			sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			activity.startActivity(Intent.createChooser(sendIntent,
					this.activity.getString(R.string.send_content)));
			activity.progressDialog.dismiss();
			activity.finish();
		}
	}
}
