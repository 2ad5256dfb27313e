/*
 * Installs itself as the process-wide default uncaught-exception handler when getInstance first
 * builds it, keeping whatever handler was set before. Each uncaught exception is logged with its
 * thread's name and then passed on to that earlier handler, if there was one.
 */
package com.jalvonia.www.common.util.crash;

import android.content.Context;
import android.util.Log;

/** Logs an uncaught exception, then hands it to the handler that was installed before. */
public class AppCrashHandler implements Thread.UncaughtExceptionHandler {

    private static AppCrashHandler instance;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    private AppCrashHandler() {
        // The old handler has to be read before this object replaces it. In the reverse order,
        // defaultHandler would be this object and would call itself without end.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static synchronized AppCrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new AppCrashHandler();
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e("AppCrashHandler", "uncaught exception in " + t.getName(), e);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
