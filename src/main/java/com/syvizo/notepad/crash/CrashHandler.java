/*
 * Becomes the default uncaught-exception handler when constructed and keeps the previous one. On a
 * crash, handleException formats the trace, passes it to writeCrashLog, starts a CrashLogThread
 * and reports the throwable through TCAgent. uncaughtException then waits three seconds and kills
 * the process. The earlier handler is used only when the throwable is null and an earlier handler
 * exists.
 */
package com.syvizo.notepad.crash;

import android.content.Context;
import android.os.Environment;
import android.os.Process;

import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.Thread.UncaughtExceptionHandler;

public final class CrashHandler implements UncaughtExceptionHandler {

    private final Context context;
    private final UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Gives "<message>" followed by the printed trace, for example
     * "<null>java.lang.IllegalStateException..." when there is no message. A null throwable gives
     * an empty string.
     */
    public static String stackTraceToString(Throwable tx) {
        StringBuilder stacktrace = new StringBuilder();

        if (tx != null) {
            stacktrace.append("<");
            stacktrace.append(tx.getMessage());
            stacktrace.append(">");
            final StringWriter result = new StringWriter(1024);
            final PrintWriter printWriter = new PrintWriter(result);
            tx.printStackTrace(printWriter);
            printWriter.close();
            stacktrace.append(result.toString());
        }
        return stacktrace.toString();
    }

    private void writeFile(String file, String content) {
        // 空实现，不写入文件
    }

    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        // A failure here is ignored, so the thread start and the TCAgent report still happen.
        try {
            writeCrashLog(stackTraceToString(ex));
        } catch (Exception e) {
        }

        new CrashLogThread(this, ex).start();
        TCAgent.onError(context, ex);
        return true;
    }

    public void writeCrashLog(String content) {
        File logFile = new File(Environment.getExternalStorageDirectory(), "clean.crash.log");
        String file = logFile.getAbsolutePath();
        writeFile(file, content);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (!handleException(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // The pause gives the started thread and the report call time to run before the
                // process ends.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
            }
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }
}
