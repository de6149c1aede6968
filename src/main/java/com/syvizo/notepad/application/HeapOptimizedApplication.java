/*
 * While the application object is being constructed, before onCreate, asks the Dalvik runtime
 * through reflection to target 75% heap utilization. When the system reports low memory, logs the
 * maximum heap size in megabytes.
 */
package com.syvizo.notepad.application;

import android.app.Application;
import android.util.Log;

import java.lang.reflect.Method;

public class HeapOptimizedApplication extends Application {

    public HeapOptimizedApplication() {
        try {
            // 通过反射调用VMRuntime.getRuntime().setTargetHeapUtilization()方法来设置dalvik堆内存的平均利用率
            Class cl = getClass().getClassLoader().loadClass("dalvik.system.VMRuntime");
            Method getRt = cl.getMethod("getRuntime");
            getRt.setAccessible(true);

            // getRuntime is static, so invoke ignores the receiver passed here.
            Object vmRt = getRt.invoke(cl);
            Method stu = vmRt.getClass().getMethod("setTargetHeapUtilization", float.class);
            stu.setAccessible(true);
            stu.invoke(vmRt, 0.75f);// 0.75f == 75%
            System.out.println("已优化Dalvik虚拟机的堆内存分配!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onLowMemory() {
        // maxMemory is in bytes, and dividing by 1024*1024 as a float gives megabytes, e.g.
        // 268435456 logs 256.0.
        Log.w("Application", "内存不够了。 maxMemory:" + (Runtime.getRuntime().maxMemory() / (1024f * 1024f)) + " MB");
        super.onLowMemory();
    }
}
