/*
 * Keeps a static stack of open activities: pushActivity adds non-null ones, removeActivity and
 * finishActivity take them out, and finishAll pops and finishes each one until the stack is empty.
 * getActivities returns a new list built from the stack, with the oldest activity first, so later
 * pushes or removals don't change a list a caller already holds.
 */
package com.syvizo.notepad.core;

import com.syvizo.notepad.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Stack;

public class ActivityStack {

	private static java.util.Stack activities = new Stack();
	private static int maxSize = Integer.MAX_VALUE;

	/**
	 * Returns null instead of throwing when the stack is empty.
	 */
	public static BaseActivity popActivity() {
		if (!activities.isEmpty()) {
			return (BaseActivity) activities.pop();
		} else {
			return null;
		}
	}

	public static void finishActivity(BaseActivity activity) {
		if (activity != null) {
			activity.finish();
			activities.remove(activity);
		}
	}

	public static void finishAll() {
		while (!activities.isEmpty())
			finishActivity(popActivity());

		activities.clear();
	}

	public static synchronized void removeActivity(BaseActivity activity) {
		if (activity == null || activities.size() <= 0) {
			return;
		} else {
			activities.remove(activity);
			return;
		}
	}

	public static ArrayList getActivities() {
		return new ArrayList(activities);
	}

	public static void pushActivity(BaseActivity activity) {
		if (activity == null || activities == null) {
			return;
		} else {
			activities.push(activity);
			return;
		}
	}
}
