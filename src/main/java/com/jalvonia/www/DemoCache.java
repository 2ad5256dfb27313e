package com.jalvonia.www;

import android.content.Context;

/** Process-wide holder of the application context and the main task's launch state. */
public class DemoCache {

    private static Context context;
    private static boolean mainTaskLaunching;

    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setMainTaskLaunching(boolean launching) {
        mainTaskLaunching = launching;
    }
}
