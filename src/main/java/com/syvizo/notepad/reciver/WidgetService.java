/*
 * Keeps the widget list current. Each start arms a five-minute AlarmManager restart of this
 * service, records which widget id to refresh (or falls back to the stored one), and ensures that
 * a one-minute handler cycle is running. Each cycle tells the widget manager the list data changed
 * and then schedules the next cycle.
 */
package com.syvizo.notepad.reciver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;

import com.syvizo.notepad.util.PrefsUtil;

import fresh.notes.googleplay.R;

/**
 * 
 * @description optimize appwidget
 * @project NotePad
 *
 */
public class WidgetService extends Service {
	private int widgetId;
	private WidgetHandler handler = new WidgetHandler(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Message msg = handler.obtainMessage();
		msg.what = 1000;
		handler = new WidgetHandler(WidgetService.this);
		// Creation starts the first one-minute cycle, so the onStartCommand call that follows
		// finds message 1000 pending and adds no second one.
		handler.sendMessageDelayed(msg, 60000L);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		Intent i = new Intent(getBaseContext(), WidgetService.class);
		// The intent and request code are the same each time, so the new alarm replaces the
		// earlier one instead of stacking. Because this intent carries no widget id, the restart
		// takes the stored-id branch below.
		PendingIntent pi = PendingIntent.getService(getBaseContext(), 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		// 五分钟后再次启动服务
		am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 300000L, pi);

		// 服务被系统重启时intent可能为空
		widgetId = intent != null
				? intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
				: AppWidgetManager.INVALID_APPWIDGET_ID;
		if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
			// The id is stored so that restarts without an id can recover it.
			PrefsUtil.getPreferences(this).edit().putInt("widget_id", widgetId).commit();
		} else {
			widgetId = PrefsUtil.getPreferences(this).getInt("widget_id", AppWidgetManager.INVALID_APPWIDGET_ID);
		}
		// This check keeps each start from adding a parallel refresh cycle.
		if (!handler.hasMessages(1000)) {
			handler.sendEmptyMessageDelayed(1000, 60000L);
		}
		return START_STICKY;
	}

	final void refreshWidget(Context context) {
		// With no valid id, nothing is refreshed or rescheduled, and the cycle stops until the
		// next onStartCommand.
		if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.item_list);
			Message msg = handler.obtainMessage();
			msg.what = 1000;
			handler.sendMessageDelayed(msg, 60000L);
		}
	}

}
