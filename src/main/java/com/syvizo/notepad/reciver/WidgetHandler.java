/*
 * Acts as the timer for WidgetService: message 1000 triggers the service's widget refresh, and
 * that refresh schedules the next message itself.
 */
package com.syvizo.notepad.reciver;

import android.os.Handler;
import android.os.Message;

/**
 * 
 * @description UI handler in widgetservice
 * @project NotePad
 *
 */
public final class WidgetHandler extends Handler {
	final WidgetService service;

	protected WidgetHandler(WidgetService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:// 刷新小部件
			service.refreshWidget(service.getApplicationContext());
			break;
		}
	}
}
