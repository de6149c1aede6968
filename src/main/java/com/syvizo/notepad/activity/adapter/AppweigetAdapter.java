/*
 * Widget list service: each onGetViewFactory call ignores the intent and returns a new
 * NoteRemoteViewsFactory bound to this service.
 */
package com.syvizo.notepad.activity.adapter;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class AppweigetAdapter extends RemoteViewsService {

	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {
		return new NoteRemoteViewsFactory(this);
	}

}
