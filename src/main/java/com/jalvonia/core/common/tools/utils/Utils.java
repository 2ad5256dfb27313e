package com.jalvonia.core.common.tools.utils;

import android.app.Application;

/**
 * 保存 Application，供工具类取全局 Context
 */
public class Utils {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
