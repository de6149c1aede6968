package com.syvizo.notepad.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.syvizo.notepad.util.DateFormatter;
import com.syvizo.notepad.view.wheel.OnWheelChangedListener;
import com.syvizo.notepad.view.wheel.WheelVerticalView;
import com.syvizo.notepad.view.wheel.adapters.ArrayWheelAdapter;
import com.syvizo.notepad.view.wheel.adapters.DayWheelAdapter;

import fresh.notes.googleplay.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 
 * @description 时间选择对话框
 * @project NotePad
 *
 */
public class DateTimePickerDialog extends Dialog {
	/**
	 * today and selectedDay are local day numbers: (millis + offset at millis) /
	 * DateFormatter.dayMillis.
	 */
	long today;// 当前天
	long selectedDay;
	private TextView contentView;// 显示时间文本框
	private TextView commitView;
	private TextView cancelView;
	private WheelVerticalView dayWheel;// 日
	WheelVerticalView hourWheel;// 小时
	WheelVerticalView minuteWheel; // 分钟
	private SimpleDateFormat formatter;// 时间 显示格式
	String minutes[];// 数组
	String hours[];// 数组
	private int nowHour;// 当前小时
	int hourIndex;// 小时索引
	int minuteIndex;// 分钟索引
	private int nowMinute;// 当前分钟
	TimeZone timeZone;
	Context context;

	public DateTimePickerDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		initView();
	}

	/**
	 * 初始化
	 */
	private void initView() {
		// findViews must run before initDefaults because today needs timeZone. initDefaults
		// must run before bindAdapters because the hour and minute lists depend on today, nowHour
		// and nowMinute.
		setContentView(R.layout.dialog_time);
		findViews();// 查找组件
		initDefaults();
		bindAdapters();
		minuteWheel.setCyclic(true);// 设置是否可能循环滚动
		hourWheel.setCyclic(true);
		minuteWheel.addChangingListener(minuteListener);
		hourWheel.addChangingListener(hourListener);
		dayWheel.addChangingListener(dayListener);
		// Index 0 is the current hour and minute, because today's lists start at the present time.
		minuteWheel.setCurrentItem(0);
		hourWheel.setCurrentItem(0);
		dayWheel.setCurrentItem(0);
		cancelView.setOnClickListener(new PickerCancelListener(this));
		commitView.setOnClickListener(new PickerConfirmListener(this));
		updateTimeText();
	}

	private OnWheelChangedListener dayListener = new DayChangedListener(this);

	private OnWheelChangedListener hourListener = new HourChangedListener(this);

	private OnWheelChangedListener minuteListener = new MinuteChangedListener(this);

	/**
	 * For today's current hour, minutes start at nowMinute so past minutes cannot be picked. For
	 * example, nowMinute 45 gives the 15 entries "45".."59". Any other hour gives "00".."59".
	 */
	final void buildMinutes(long day, int whichHour) {
		if (today == day && nowHour == whichHour) {
			minutes = new String[60 - nowMinute];
			for (int i = minutes.length - 1, j = 0; i >= 0; i--, j++) {
				if (59 - j < 10) {
					minutes[i] = "0" + String.valueOf(59 - j);
				} else {
					minutes[i] = String.valueOf(59 - j);
				}
			}
		} else {
			minutes = new String[60];
			for (int i = 0; i < 60; i++) {
				if (i < 10) {
					minutes[i] = "0" + String.valueOf(i);
				} else {
					minutes[i] = String.valueOf(i);
				}
			}
		}
	}

	/**
	 * // 适配器绑定
	 */
	private void bindAdapters() {
		buildHours(today);
		buildMinutes(today, Integer.valueOf(hours[0]));
		minuteWheel.setViewAdapter(new ArrayWheelAdapter(context, minutes));
		hourWheel.setViewAdapter(new ArrayWheelAdapter(context, hours));
		dayWheel.setViewAdapter(new DayWheelAdapter(context, today));
	}

	/**
	 * For today, hours start at nowHour. For example, nowHour 21 gives "21","22","23". Other days
	 * get all 24 hours.
	 */
	final void buildHours(long day) {
		if (today == day) {
			hours = new String[24 - nowHour];
			for (int i = hours.length - 1, j = 0; i >= 0; i--, j++) {
				if (23 - j < 10) {
					hours[i] = "0" + String.valueOf(23 - j);
				} else {
					hours[i] = String.valueOf(23 - j);
				}
			}
		} else {
			hours = new String[24];
			for (int i = 0; i < 24; i++) {
				if (i < 10) {
					hours[i] = "0" + String.valueOf(i);
				} else {
					hours[i] = String.valueOf(i);
				}
			}
		}
	}

	/**
	 * dialog 初始化
	 */
	private void findViews() {
		contentView = (TextView) findViewById(R.id.item_content);
		commitView = (TextView) findViewById(R.id.item_commit);
		cancelView = (TextView) findViewById(R.id.item_cancel);
		dayWheel = (WheelVerticalView) findViewById(R.id.item_wheel1);// 日
		hourWheel = (WheelVerticalView) findViewById(R.id.item_wheel2);
		minuteWheel = (WheelVerticalView) findViewById(R.id.item_wheel3);
		formatter = new SimpleDateFormat("dd.MM.yyyy HH:mm EEE", Locale.ENGLISH);// 时间显示格式
		// Offsets are taken at each time, so daylight saving is included.
		timeZone = TimeZone.getDefault();// 时区
	}

	/**
	 * 默认初始
	 */
	private void initDefaults() {
		long now = System.currentTimeMillis();
		today = (now + timeZone.getOffset(now)) / DateFormatter.dayMillis;
		selectedDay = today;
		nowHour = new Date().getHours();
		hourIndex = 0;
		nowMinute = new Date().getMinutes();
		minuteIndex = 0;
	}

	public void setOnTimeSelectListener(TimeSelectListener listener) {
		this.timeListener = listener;
	}

	TimeSelectListener timeListener = null;

	/**
	 * Local day start plus the chosen hour and minute, minus the offset in force at that local
	 * time, gives epoch millis. For example, "09":"30" adds 34,200,000 ms. Indices are wrapped
	 * with % because the lists can shrink while the stored index stays: hourIndex 20 against
	 * three entries picks entry 2.
	 */
	final long updateTimeText() {
		long mTime = selectedDay * DateFormatter.dayMillis + (Integer.valueOf(hours[hourIndex % hours.length]) * 60 + Integer.valueOf(minutes[minuteIndex
				% minutes.length]))
				* 60
				* 1000;
		mTime -= timeZone.getOffset(mTime - timeZone.getRawOffset());
		contentView.setText(formatter.format(new Date(mTime)));
		return mTime;
	}

	/**
	 * 设置时间
	 * 
	 * @param mTime
	 */
	public void setTime(long mTime) {
		// Only future times are applied. Otherwise the defaults remain.
		if (mTime > System.currentTimeMillis()) {
			selectedDay = (mTime + timeZone.getOffset(mTime)) / DateFormatter.dayMillis;
			// The day wheel item is the number of days after today.
			dayWheel.setCurrentItem((int) (selectedDay - today));
			Date date = new Date(mTime);
			int mHour = date.getHours();
			int mMinute = date.getMinutes();
			buildHours(selectedDay);
			buildMinutes(selectedDay, mHour);
			// A full list is indexed by value directly. A trimmed list is searched, and if no
			// entry matches, the previous index is kept.
			if (24 == hours.length) {
				hourIndex = mHour;
			} else {
				for (int i = 0; i < hours.length; i++) {
					if (mHour == Integer.valueOf(hours[i])) {
						hourIndex = i;
					}
				}
			}
			if (60 == minutes.length) {
				minuteIndex = mMinute;
			} else {
				for (int j = 0; j < minutes.length; j++) {
					if (mMinute == Integer.valueOf(minutes[j])) {
						minuteIndex = j;
					}
				}
			}
			hourWheel.setCurrentItem(hourIndex);
			minuteWheel.setCurrentItem(minuteIndex);
		}
	}
}
