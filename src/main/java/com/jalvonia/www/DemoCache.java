package com.jalvonia.www;

import android.content.Context;

/** Process-wide holder of the application context. */
public class DemoCache {

    private static Context context;

    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /** Nothing in this app reads the main task's launch state, so nothing is kept. */
    public static void setMainTaskLaunching(boolean launching) {
    }
}
