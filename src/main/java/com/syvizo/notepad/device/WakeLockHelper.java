/*
 * Keeps the CPU running while the app is not in front. wakeIfBackground compares the top task's
 * package with AppContext's and, if they differ, acquires a partial wake lock, which keeps the CPU
 * on but lets the screen turn off. The lock and the ActivityManager are created on first use and
 * cached. releaseWakeLock drops both, so the next acquire creates a new lock. AppContext.init must
 * run first.
 */
package com.syvizo.notepad.device;

import android.app.ActivityManager;
import android.content.Context;
import android.os.PowerManager;

import com.syvizo.notepad.core.AppContext;

import java.util.List;

/**
 * 保持CPU唤醒的工具
 */
public final class WakeLockHelper {
    private static PowerManager.WakeLock wakeLock;
    private static ActivityManager activityManager;

    /**
     * 如果界面处于后台则开启唤醒锁
     */
    public static void wakeIfBackground() {
        if (!isAppForeground()) {
            acquireWakeLock();
        }
    }

    /**
     * Acquire wake lock.
     */
    public static void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) AppContext.getContext().getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PARTIAL_WAKE_LOCK");
        }
        // Wake locks count acquisitions by default, so skipping when the lock is already held
        // means one release is enough.
        if (wakeLock == null || wakeLock.isHeld()) return;
        wakeLock.acquire();
    }

    /**
     * 判断应用是否在前台
     */
    public static boolean isAppForeground() {
        if (activityManager == null) {
            activityManager = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        }
        // Only the first task, the most recent, is checked; a null or empty list counts as
        // background.
        List<ActivityManager.RunningTaskInfo> appTask = activityManager.getRunningTasks(2);
        String runningPkgName = null;
        if (appTask != null && !appTask.isEmpty()) {
            ActivityManager.RunningTaskInfo task = appTask.get(0);
            runningPkgName = task.topActivity.getPackageName();
        } else {
            return false;
        }
        return runningPkgName.equals(AppContext.getPackageName());
    }

    /**
     * Release wake lock.
     */
    public static void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        activityManager = null;
    }

}
