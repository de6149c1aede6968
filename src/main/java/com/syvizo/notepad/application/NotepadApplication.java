/*
 * Sets up the process-wide application object. onCreate stores itself as the static instance,
 * initializes the app context and a crash-reporting agent, and reads the version code. It then
 * sets up the database helper, Glide's memory cache, Google Analytics tracking and a typeface
 * loaded from assets. getInstance returns null until onCreate has run. exitApp finishes the
 * tracked activities and shuts down the shared executor.
 */
package com.syvizo.notepad.application;

import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.syvizo.notepad.core.ActivityStack;
import com.syvizo.notepad.device.ExecutorHolder;
import com.syvizo.notepad.core.AppContext;
import com.syvizo.notepad.util.Logger;
import com.syvizo.notepad.database.DataBaseHelper;
import com.tendcloud.tenddata.TCAgent;

import java.util.TimeZone;

public class NotepadApplication extends HeapOptimizedApplication
{

    private static NotepadApplication instance;
    private LruResourceCache resourceCache;
    private Typeface typeface;
    private static Tracker tracker;
    private static boolean initialized = false;

    private int versionCode = -1;

    @Override
    public void onCreate()
    {
        super.onCreate();
        initialized = false;
        instance = this;
        initAppInfo();
        // initialized becomes true once initAppInfo returns, before the database, Glide, analytics
        // and typeface steps run.
        initialized = true;

        DataBaseHelper.getInstance().init(this);
        initGlide();
        initAnalytics();
        // createFromAsset throws at startup if note.ttf is absent from assets.
        typeface = Typeface.createFromAsset(getAssets(),"note.ttf");
    }

    public static final NotepadApplication getInstance()
    {
        return instance;
    }

    private void initGlide()
    {
        MemorySizeCalculator msf = new MemorySizeCalculator(this);
        // Glide's calculator sizes the LRU cache from the device's memory, and every eviction is
        // logged through ResourceCacheListener.
        resourceCache = new LruResourceCache(msf.getMemoryCacheSize());
        resourceCache.setResourceRemovedListener(new ResourceCacheListener(this));
        GlideBuilder glideBuilder = new GlideBuilder(this).setMemoryCache(resourceCache);
        // Glide can be set up only once, before first use, so the check avoids a second call when
        // Glide is already configured.
        if(!Glide.isSetup()) {
            Logger.error("======= Glide.setup(gb)========");
            Glide.setup(glideBuilder);
        }
        // HIGH scales Glide's memory cache and bitmap pool above their default sizes.
        Glide.get(this).setMemoryCategory(MemoryCategory.HIGH);
    }

    private void initAnalytics()
    {
        tracker = GoogleAnalytics.getInstance(this).newTracker("UA-XXXXXXXX-X");
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);
        // Sends one screen view at startup, with custom dimension 1 given a null value.
        tracker.send(new HitBuilders.ScreenViewBuilder().setCustomDimension(1, null).build());
    }

    private void initAppInfo()
    {
        AppContext.init(this);
        TCAgent.init(this);
        TCAgent.setReportUncaughtExceptions(true);
        try
        {
            // If the package lookup fails, versionCode stays -1.
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            Log.d("", "当前应用版本号：" + versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The UTC offset in milliseconds at the given moment, daylight saving included, in the
     * device's current time zone.
     */
    public long getTimezoneOffset(long time) {
        return TimeZone.getDefault().getOffset(time);
    }

    public Typeface getTypeface() {
        return typeface;
    }

    @Override
    public void onTerminate()
    {
        super.onTerminate();
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
    }

    public final void exitApp()
    {
        try {
            // Exceptions are swallowed, so exitApp does not throw; if finishAll throws, the
            // executor is not shut down.
            ActivityStack.finishAll();
            ExecutorHolder.shutdownExecutor();
        } catch (Exception e) {
        }
    }
}
