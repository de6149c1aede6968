/*
 * Holds process-wide app facts in static fields that are filled once. init creates a throwaway
 * instance whose constructor sets the flag, stores the context and runs initialize. initialize
 * installs the crash handler, records the calling thread as the main thread, caches the package
 * name and version, reads an asset text, measures the screen, sets the small-screen and tablet
 * flags and creates a backup folder. The getters only return the cached values, which stay null or
 * at their defaults until init has run.
 */
package com.syvizo.notepad.core;

import android.content.Context;
import android.os.Environment;

import com.syvizo.notepad.crash.CrashHandler;
import com.syvizo.notepad.util.AppInfo;
import com.syvizo.notepad.util.Initializer;
import com.syvizo.notepad.util.Logger;
import com.syvizo.notepad.util.ScreenUtil;
import com.syvizo.notepad.util.TabletDetector;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 可以用于保存程这里初始化应用程序资源的类，并对一些资源描述进行缓存.
 */
public class AppContext {
    // 主线程
    private static long mainThreadId = -1L;
    // 上下文
    private static Context context;
    // 应用包名
    private static String packageName;
    // 版本号
    private static int versionCode;
    // 版本名称
    private static String versionName;
    // 备份文件夹
    private static String backupDir;
    // asset文件
    private static String assetText;
    //是否是小屏幕
    private static boolean isSmallScreen = false;
    // 屏幕宽高大小，即分辨率
    private static int screenWidth = 0, screenHeight = 0;
    //是否是pad
    private static boolean isTablet = false;
    // 是否已经初始化过
    private static boolean initialized = false;

    private AppContext(Context context) {
        // The flag is set before initialize runs, so an init call made during setup does nothing.
        initialized = true;
        this.context = context;
        initialize();
    }

    public static Context getContext() {
        return context;
    }

    public static void init(Context context) {
        if (!initialized) {
            new AppContext(context);
        }
    }

    private static void closeStream(InputStream in) {
        if (in != null)
            try {
                in.close();
            } catch (Exception e) {
            }
    }

    public static String getVersionName() {
        return versionName;
    }

    private static String readAssetText(Context context)
            throws IOException {
        String channelID = null;

        // An empty asset gives null. A missing asset throws, and initialize swallows that, so
        // assetText stays null.
        InputStream inputStream = context.getAssets().open("syvizo_a");
        if (inputStream.available() != 0) {
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            channelID = new String(buffer, "utf-8");

            Logger.info("渠道号:" + channelID);

            closeStream(inputStream);
        } else {
            closeStream(inputStream);
        }
        return channelID;
    }

    public static String getPackageName() {
        return packageName;
    }

    private static void initialize() {
        // 崩溃处理
        new CrashHandler(context);
        Initializer.init(context);

        // The stored id is that of whichever thread calls init, so it is the main thread only if
        // init runs there.
        mainThreadId = Thread.currentThread().getId();

        // 获取包名
        packageName = context.getPackageName();

        // 获取版本信息
        versionCode = AppInfo.getVersionCode(context);
        versionName = AppInfo.getVersionName(context);

        try {
            assetText = readAssetText(context);
        } catch (Exception e) {
        }

        // 屏幕尺寸

        int[] wh = ScreenUtil.getScreenSize(context);
        screenWidth = wh[0];
        screenHeight = wh[1];
        //判断当前宽度
        if (screenWidth <= 320) {
            isSmallScreen = true;
        }
        //是否是pad
        isTablet = TabletDetector.isTablet(context);

        // This must run after packageName is set, because the path is built from it as external
        // storage/package/fbak/.
        backupDir = getBackupDir();
        Logger.info("屏幕width:" + screenWidth + ",height:" + screenHeight + ",屏幕密度：" + AppInfo.getDensity(context) + ",ispad:" + isTablet);
    }

    private static final String getBackupDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), getPackageName() + "/fbak/");
        if (!dir.exists())
            dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
