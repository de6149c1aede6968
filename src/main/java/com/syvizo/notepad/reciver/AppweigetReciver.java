/*
 * Drives the home-screen note list widget. onUpdate starts WidgetService for each widget id, then
 * builds RemoteViews with a remote list adapter, a header click and an item click template, and
 * pushes them to the widget manager. onReceive turns the resulting broadcasts into actions: a
 * header click or an item click carrying a "bean" extra opens MainActivity with action 1, and the
 * update action asks the manager to reload the list data for the given widget.
 */
package com.syvizo.notepad.reciver;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.syvizo.notepad.activity.MainActivity;
import com.syvizo.notepad.activity.adapter.AppweigetAdapter;
import com.syvizo.notepad.database.NotepadBean;

import fresh.notes.googleplay.R;

public class AppweigetReciver extends AppWidgetProvider {
	/**
	 * ListView 的点击事件的Action
	 */
	private final String itemClickAction = "com.syvizo.android_appwidget_listview.ACTION_ITEM_CLICK";
	/**
	 * 更新ListView 的Action
	 */
	private final String updateAction = "com.syvizo.android_appwidget_listview.APPWIDGET_UPDATE";
	/**
	 * 点击头部布局的Action
	 */
	private final String clickAction = "com.syvizo.android_appwidget_listview.ACTION_CLICK";

	/**
	 * Registers one broadcast template for the whole list. Whatever an item click must carry, such
	 * as the "bean" extra, has to be merged in from each item's fill-in intent, so the template
	 * itself holds only the item-click action.
	 */
	private void bindItemClickTemplate(Context context, RemoteViews rv) {
		Intent itemIntent = new Intent(context, AppweigetReciver.class);
		itemIntent.setAction(itemClickAction);// 为PendingIntent添加action字符串。
		// 样板（或模板）将是一个包含了一些附加字段的模糊的PendingIntent，用来绑定ListView里的每个项
		PendingIntent itemPendingIntent = PendingIntent.getBroadcast(context, 0, itemIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		rv.setPendingIntentTemplate(R.id.item_list, itemPendingIntent);
	}

	/**
	 * 为点击头部绑定事件 ，此事件将打开应用程序
	 * 
	 * @param context
	 * @param rv
	 * @param appWidgetId
	 */
	private void bindWidgetClick(Context context, RemoteViews rv, int appWidgetId) {
		Intent clickIntent = new Intent(clickAction);
		clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		// Request code 0 with FLAG_UPDATE_CURRENT makes every widget share this PendingIntent, so
		// its widget-id extra ends up holding the last id bound.
		PendingIntent clickPendingIntent = PendingIntent.getBroadcast(context, 0, clickIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		rv.setOnClickPendingIntent(R.id.item_layout, clickPendingIntent);
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		System.out.println("onDeleted");
		super.onDeleted(context, appWidgetIds);
	}

	@Override
	public void onDisabled(Context context) {
		System.out.println("onDisabled");
		super.onDisabled(context);
	}

	@Override
	public void onEnabled(Context context) {
		System.out.println("onEnabled");
		super.onEnabled(context);

	}

	// 重写onReceive，添加事件函数
	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("onReceive");
		// The superclass routes the standard widget broadcasts to onUpdate, onEnabled, onDeleted
		// and onDisabled before the custom actions below are checked.
		super.onReceive(context, intent);
		if (clickAction.equals(intent.getAction())) {

			Intent in = new Intent(context, MainActivity.class);
			in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 新的activity位于新的task栈
			in.putExtra("action", 1);
			context.startActivity(in);
		} else if (itemClickAction.equals(intent.getAction())) {
			NotepadBean bean = (NotepadBean) intent.getSerializableExtra("bean");
			// A click that carries no bean is dropped.
			if (bean != null) {
				Intent in = new Intent(context, MainActivity.class);
				in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 新的activity位于新的task栈
				in.putExtra("bean", bean);
				in.putExtra("action", 1);
				context.startActivity(in);
			}
		} else if (updateAction.equals(intent.getAction())) {
			int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
			// An update broadcast without a valid widget id leaves nothing to reload.
			if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
				AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
				appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.item_list);
			}
		}
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		System.out.println("onUpdate");

		for (int appWidgetId : appWidgetIds) {
			Intent serviceIntent = new Intent(context, WidgetService.class);
			serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
			// The service is started once per widget id and keeps the latest id for its periodic
			// list refresh.
			context.startService(serviceIntent);

			Intent in = new Intent(context, MainActivity.class);
			in.putExtra("action", 1);
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, in, 0);
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_appwidget);
			// This activity intent is later replaced on the same view by bindWidgetClick, so a
			// header tap goes through the broadcast path.
			remoteViews.setOnClickPendingIntent(R.id.item_layout, pendingIntent);
			// 设置 listview的适配器
			remoteViews.setRemoteAdapter(R.id.item_list, new Intent(context, AppweigetAdapter.class));
			ComponentName componentName = new ComponentName(context, AppweigetReciver.class);
			// ComponentName ：应用程序组件的名称
			AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
			// 此类提供了对AppWidget的查询和访问接口。负责更新的管理策略相关操作。
			bindItemClickTemplate(context, remoteViews);
			bindWidgetClick(context, remoteViews, appWidgetId);
			// Updating by ComponentName applies these views to every instance of this provider, so
			// with several ids the views built in the last iteration are the ones that remain.
			widgetManager.updateAppWidget(componentName, remoteViews);
		}
	}
}
