/*
 * Prints the crash's stack trace, then prepares and runs a Looper on its own thread; loop blocks,
 * so the thread keeps handling messages until the process dies.
 */
package com.syvizo.notepad.crash;

import android.os.Looper;

class CrashLogThread extends Thread {

    final CrashHandler handler;
    final Throwable throwable;

    CrashLogThread(CrashHandler handler, Throwable throwable) {
        super();
        this.handler = handler;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        throwable.printStackTrace();
        Looper.prepare();

        Looper.loop();
    }
}
