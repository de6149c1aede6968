/*
 * Shows a reminder for a note when its alarm broadcast arrives. The note is reloaded by the id in
 * the intent, and its stored reminder time must fall in the current minute. Only then is a
 * notification with sound posted, and tapping it opens MainActivity with action 1 and the note.
 */
package com.syvizo.notepad.reciver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.syvizo.notepad.activity.MainActivity;
import com.syvizo.notepad.database.DataBaseHelper;
import com.syvizo.notepad.database.NotepadBean;

import fresh.notes.googleplay.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * @description 闹钟服务广播类
 * @project NotePad
 *
 */
public class AlarmReciver extends BroadcastReceiver {
	private String tag = this.getClass().getName();
	private NotificationManager notificationManager;
	private Notification notification;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();// 收到的广播的action
		Log.d(tag, "闹铃，action====>" + action);
		if ("com.syvizo.notepad.alarmaction".equals(action)) {
			NotepadBean extra = (NotepadBean) intent.getSerializableExtra("bean");
			// The note is looked up again by id, so the stored reminder time and text are used
			// rather than the copy serialized into the intent; if no note is found, the result is
			// null and nothing is shown.
			NotepadBean bean = DataBaseHelper.getInstance().getNotepad4Id(extra.getId());
			if (bean != null) {
				Long warntime = bean.getWarntime();
				if (warntime != null && !warntime.equals(0L)) {
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");// 日期格式
					String now = format.format(new Date());// 今天的日期
					String arlam = format.format(new Date(warntime));
					// The times are compared to the minute: a warntime of 14:30:10 matches a
					// broadcast handled from 14:30:00 to 14:30:59, but a broadcast handled at
					// 14:31 shows nothing.
					if (now.equals(arlam)) {
						notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
						String msg = bean.getTitle();
						// The text falls back from the title to the content, and then to the
						// warn_notepad string, whenever a value is null or empty.
						if (msg == null || "".equals(msg)) {
							msg = bean.getContent();
							if (msg == null || "".equals(msg)) {
								msg = context.getResources().getString(R.string.warn_notepad);
							}
						}
						notification = new Notification(R.mipmap.ic_launcher, msg, System.currentTimeMillis());
						notification.defaults |= Notification.DEFAULT_SOUND;
						Intent in = new Intent(context, MainActivity.class);
						in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						in.putExtra("action", 1);
						in.putExtra("bean", bean);
						// The note id as request code keeps one intent per note, updated to this bean;
						// with a shared code every notification opened the first note.
						PendingIntent contentIntent = PendingIntent.getActivity(context, bean.getId().intValue(), in, PendingIntent.FLAG_UPDATE_CURRENT);// 开启一个activity
						notification.setLatestEventInfo(context, bean.getTitle(), bean.getContent(), contentIntent);
						// Because the notification id is fixed at 1, a new reminder replaces any
						// reminder notification still on screen.
						notificationManager.notify(1, notification);
					}
				}
			}
		}
	}
}
