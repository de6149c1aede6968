/*
 * Stops the shared scheduled executor, if one is set, with shutdownNow, which interrupts running
 * tasks. It then clears the field, so repeated calls do nothing.
 */
package com.syvizo.notepad.device;

import java.util.concurrent.ScheduledExecutorService;

public class ExecutorHolder {

    private static ScheduledExecutorService executor;

    public static void shutdownExecutor() {
        try {
            if (executor != null) {
                executor.shutdownNow();
                executor = null;
            }
        } catch (Exception e) {

        }
    }
}
